// Stands in for a browser's applet host, which Java 17 no longer has: it gives
// SierpinskiApplet the page's ButtonCaption parameter (the first argument) and a Frame.
// Run on the built jar: java -cp target/sierpinski-2008.jar examples/AppletHost.java "Show Sierpinski"
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * The applet API is deprecated for removal, so this silences the removal warnings that would
 * otherwise be reported.
 */
@SuppressWarnings("removal") // the applet API is deprecated in Java 17
public class AppletHost {
    public static void main(String[] args) {
        SierpinskiApplet applet = new SierpinskiApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() { return null; } // no page
            public URL getCodeBase() { return null; }
            public String getParameter(String name) { // the page's <param> tags
                // Any other name, or no argument, gives null, and the applet then keeps its own
                // default caption.
                return name.equals("ButtonCaption") && args.length > 0 ? args[0] : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        Frame page = new Frame("Applet host");
        page.addWindowListener(new WindowAdapter() {
            // Exiting ends the program when the window is closed.
            public void windowClosing(WindowEvent e) { System.exit(0); }
        });
        page.add(applet);
        // With no browser, init and start are called by hand, after setStub so that init can read
        // the parameter.
        applet.init();
        applet.start();
        page.setSize(300, 100);
        page.setVisible(true);
    }
}
