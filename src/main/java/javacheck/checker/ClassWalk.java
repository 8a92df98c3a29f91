package javacheck.checker;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javacheck.utils.ClassReader;

/**
 * Walk a directory tree, find class files, and visit them with a given visitor.
 */
public class ClassWalk  {
    
    /**
     * Number of classes counted while gathering stats
     */
    protected int numClasses;
    /**
     * While true, walks only count class files and never open or visit them.
     */
    protected boolean onlyStats = false;
    protected static String commentLead = "# ";

	/**
     * The Visitor object which should be unique to a LiveSysModel
     */    
    protected Visitor visitor;
    
    protected ClassReader classFile;
    
    public ClassWalk(Visitor v) {
        visitor = v;
    }
    
    /**
     * A ClassWalk algorithm constructor which provides gathers stats of the file system
     * before walking the file system
     */    
    public ClassWalk(Visitor v, String[] args){
    	// Counting never calls the visitor, so it can run before visitor is assigned.
    	gatherStats(args);
    	visitor = v;
    }

	/**
	 * Return the ClassFile that was last visited.
	 */
	public ClassReader getClassFile() { return classFile; }
	
	/**
	 * Return a count of the number of classes encountered
	 * in the last walk
	 */
	public int getNumOfClasses(){
		return numClasses;
	}
	
	/**
	 * Walk the files pointed to by the <b>args</b> array just to gather stats
	 */
	public int gatherStats(String[] args){
		// numClasses is reset only here; walks that visit classes do not change it.
		numClasses = 0;
		onlyStats = true;
		walk(args);
		onlyStats = false;
		return numClasses;
			
	}
    
    /**
     * Walk a file subtree.
     * Call visit(ClassFile) for each class file found.
     */
    public void walk(String fileName) {
        walk(new File(fileName));
    }
    
    /**
     * Walk a file or directory (recursively).
     * Call visit(ClassFile) for each class file found under the
     * argument file or directory.
     */
    public void walk(File f) {
        if (f.isDirectory()) {
            walkDir(f);
        } else if (f.getName().endsWith(".class")){
            if (onlyStats){
            	numClasses++; 
            	return;
            }
            
			try{
            	FileInputStream  fin = new FileInputStream(f);
            	try {
            		visit(fin);
            	} finally {
            		fin.close();
            	}
            
            } catch(IOException e){
                // A failing file is reported and the walk continues with the next file.
                System.out.println(" ");
                System.out.println(e+":  "+f.getName());
            } catch(Exception e2){
                e2.printStackTrace();
                System.out.println("Exception in visit Classfile:"+f.getName());
            }
        }
    }

	/**
	 * Walk a set of files
	 */
	public void walk(String[] args) {
		for (int i=0; i<args.length;i++){
			// Archives are recognised by extension alone; every other argument, including
			// directories, goes through walk(File).
			if (args[i].endsWith(".zip") || args[i].endsWith(".jar")){
				ZipFile zf = null;
				try{
					zf = new ZipFile(args[i]);
					Enumeration entries = zf.entries();
					while (entries.hasMoreElements()){

						ZipEntry ze = (ZipEntry)entries.nextElement();
						// Directory entries and non-class entries are skipped and not counted.
						if (!ze.getName().endsWith(".class") || ze.isDirectory())
			    				continue;

						if (onlyStats){
							numClasses++;
							continue;
						}
			
						DataInputStream fs = new DataInputStream(zf.getInputStream(ze));
						// The whole entry is read into memory, sized from the size recorded in the
						// archive.
						byte[] data = new byte[(int)ze.getSize()];
						fs.readFully(data);
						fs.close();
			
						try{
					    	ByteArrayInputStream bais = new ByteArrayInputStream(data);
				    		visit (bais);
                        }catch(Exception e){
                            // A class that fails to read or check is reported and the walk goes on
                            // with the next entry.
                            System.out.println(e.toString()+" "+ze.getName());
                        }
                    }
                } catch(IOException e2){
                    e2.printStackTrace();
                    System.out.println("IOException while reading zipFile :"+args[i]);
                } catch(Exception e){
                    e.printStackTrace();   
                    System.out.println("Exception while visiting :"+args[i]);
                } finally {
                    try{
                        if (zf != null) zf.close();
                    } catch(IOException e3){
                    }
                }
            }else
            		walk(new File(args[i]));
            }
	}

    /**
     * Visit does the work of reading the ClassFile
     */
    public void visit(InputStream fs) throws Exception{
	    // classFile keeps the last class read, so getClassFile still returns it after the visitor
	    // has finished.
	    classFile = new ClassReader(fs);
	    visitor.visit(classFile);
    }
    
    /**
     * Utility to walk directories.
     */
    void walkDir(File f) {
        String[] files = f.list();
        // An unreadable directory lists as null and is skipped, like a missing file.
        if (files == null) return;
        // Visiting order follows File.list, which guarantees no order.
        for (int i = 0; i < files.length; i++) {
            walk(new File(f,files[i]));
        }
    }
 
}
