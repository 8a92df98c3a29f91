/*
 * Finds a class by name through the system class loader and parses it with ClassReader. How the
 * bytes are opened depends on the shape of the resource URL's file part. Archive paths go through
 * readJZ, which copies the entry into memory before parsing, and plain paths go through readFile.
 */
package javacheck.utils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Resource{

	public static ClassReader readClass(String className) throws IOException {
		// Dotted names become resource paths, e.g. a.b.C becomes a/b/C.class.
		String sigString = className.replace('.','/');
		String resourceName = sigString+".class";

		URL url = ClassLoader.getSystemResource(resourceName);

		try {
			// A missing resource gives a null URL, and the resulting exception is caught below and
			// reported as an IOException naming the class.
			String loc = url.getFile();
			if ((loc.startsWith("/ZIP"))||(loc.startsWith("/JAR"))) {
				int zipend = loc.indexOf("+/");
				// Drops the four-character prefix and cuts the archive path at the marker; for
				// /ZIPlib.zip+/a/B.class the archive is lib.zip.
				return readJZ(loc.substring(4,zipend),sigString+".class");
			} else if (loc.indexOf("/+/") == -1) {
				// Today's file: and jar: URLs carry no marker; the class is read from the URL itself.
				InputStream in = url.openStream();
				try {
					return new ClassReader(in);
				} finally {
					in.close();
				}
			} else {
                        	int zipend = loc.indexOf("/+/");
                                // Drops the first five characters and the /+ marker, so
                                // /abcd/dir/+/pkg/C.class becomes /dir/pkg/C.class.
                                loc =  loc.substring(5,zipend)+loc.substring(loc.indexOf("+/")+1,loc.length());
                                return readFile(loc);
			}
		} catch (Exception ex) {
			throw new IOException("Error While reading classFile : "+className);
		}
	}


	protected  static ClassReader readJZ(String zipName, String zipEntry) throws Exception {
  		ZipFile zipfile=null;
                DataInputStream dstream = null;

		try {
    			zipfile = new ZipFile(zipName);
    			ZipEntry entry = zipfile.getEntry(zipEntry);
    			dstream = new DataInputStream(zipfile.getInputStream(entry));

			// The whole entry is read into memory, so the ClassReader is built from a byte array
			// that does not depend on the archive.
			int size = (int) (entry.getSize());
			byte[]b = new byte[size];

			dstream.readFully(b);

    			dstream.close();
			return  new ClassReader(new ByteArrayInputStream(b));
		} catch (IOException ex) {
			// Only IOException is logged and rewrapped with the archive name; other exceptions
			// pass through unchanged.
			System.out.println(ex.toString()+" "+zipEntry);
			throw new IOException("Error reading "+zipName);
		} finally {
			// Closing the archive also closes an entry stream left open by a failed read.
			if (zipfile != null) zipfile.close();
		}
	}

	protected static ClassReader readFile(String filename) throws Exception {
		return new ClassReader(filename);
	}
	public static void main (String args[]) {
		try {
 			ClassReader cfile = readClass(args[0]);
			System.out.println("Info for Class "+cfile.getClassName());
		} catch (Exception ex) { ex.printStackTrace();}
	}

}
