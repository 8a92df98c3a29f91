import javacheck.checker.CmdLnChecker;
import javacheck.gui.FlashScreen;
import javacheck.gui.MainWindow;

public class JavaPureCheck {

    public final static String JPC_VERSION= "2.1";

    public static void main(String args[])
    {   
        System.out.println("JavaPureCheck Ver "+JPC_VERSION);
        System.out.println("Copyright 1996-97 Example Software Corp., "+
                           "All Rights Reserved.");

        // if no cmd args were passed, invoke the GUI
        if (args.length==0) {
            MainWindow mainwin = new MainWindow();
            FlashScreen splashflash=new FlashScreen(mainwin);
            mainwin.setSize(600,440);
            splashflash.setVisible(true);
        
            try {
                // Gives the splash screen a second on its own before the main window appears. An
                // interrupt only cuts the wait short.
                Thread.sleep(1000);
            } catch(InterruptedException e) { } 

            // make splash screen and main window visible
            new Thread(splashflash).start();
            mainwin.setVisible(true);

            // this method makes the splash screen on top of the main window
            splashflash.toFront();  
        } 
        // if at least one cmd arg, run cmd line version
        else { 
            // Any argument at all selects the command-line checker. The GUI starts only when there
            // are none.
            CmdLnChecker.main(args);
        }
    }
}
