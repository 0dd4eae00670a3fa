/*
 * Drives a SierpinskiGUI window as a user would: it calls the window's actionPerformed and
 * itemStateChanged itself on the AWT event thread with made-up events, then checks labels, the
 * point counter, the status text, the canvas's current point and pixels in its buffer. Most tests
 * build the window through open(); the applet test takes it from the applet instead. The default
 * locale is set to English before each test, and the Swedish test overrides it before opening.
 * close() stops any animation and disposes every window, so each test starts with none.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;
import java.util.Locale;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// What a user does, through the buttons of the window that SierpinskiGUI.main opens.
class SierpinskiGUITest {
    SierpinskiGUI gui;

    @BeforeEach
    void english() {
        // The locale has to be set before the window is built, because the labels are checked
        // against English texts.
        Locale.setDefault(Locale.ENGLISH);
    }

    @AfterEach
    void close() throws Exception {
        // Guarded because gui stays null in a test that opened no window; pressing Stop ends an
        // animator a test may have left running.
        if (gui != null) press(gui.btnStop);
        // Every window is disposed, the About dialog and the applet's window included.
        for (Window w : Window.getWindows()) w.dispose();
    }

    void open() throws Exception {
        gui = new SierpinskiGUI("Sierpinski");
        gui.setSize(600, 600);
        gui.doMyDisplay();
        idle();
    }

    static void idle() throws Exception { // lets the window's own events (resize) run first
        Thread.sleep(300);
        // An empty task sent with invokeAndWait returns only after the events queued ahead of it
        // have been dispatched.
        EventQueue.invokeAndWait(() -> { });
    }

    void press(Button b) throws Exception {
        // The listener is called directly instead of clicking the button, with the button's label
        // as the command string.
        EventQueue.invokeAndWait(() -> gui.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    void choose(Checkbox cb) throws Exception {
        EventQueue.invokeAndWait(() -> {
            // setState does not fire an ItemEvent by itself, so the listener is called by hand
            // afterwards.
            cb.setState(true);
            gui.itemStateChanged(new ItemEvent(cb, ItemEvent.ITEM_STATE_CHANGED, cb, ItemEvent.SELECTED));
        });
    }

    String[] labels() {
        return new String[] { gui.getTitle(), gui.btnPlay.getLabel(), gui.btnStop.getLabel(), gui.btnClear.getLabel(),
                gui.btnAbout.getLabel(), gui.cbColor.getLabel(), gui.cbBlack.getLabel() };
    }

    AboutDialog about() throws Exception { // the dialog is modal: press About later, then find it
        EventQueue.invokeLater(() -> gui.actionPerformed(new ActionEvent(gui.btnAbout, ActionEvent.ACTION_PERFORMED, "")));
        // Each round waits about 300 ms plus a queue drain, so the dialog has roughly 15 seconds
        // to appear.
        for (int i = 0; i < 50; i++) {
            idle();
            for (Window w : Window.getWindows()) {
                if (w instanceof AboutDialog && w.isShowing()) return (AboutDialog) w;
            }
        }
        throw new AssertionError("no About dialog");
    }

    @Test
    void startShowsEnglishTexts() throws Exception {
        open();
        assertTrue(gui.isShowing());
        assertArrayEquals(new String[] { "Sierpinski triangle", "Run", "Stop", "Clear", "About", "Color", "Black" }, labels());
    }

    @Test
    void oneStepMovesHalfwayTowardsTheCornerInTheStatus() throws Exception {
        open();
        double x = gui.sc.currentP.x, y = gui.sc.currentP.y;
        press(gui.btnOne);
        String status = gui.lblStatus.getText();
        assertTrue(status.matches("Total number of points: 1\\. Moved towards [ABC]"), status);
        // The corner's letter indexes the triangle: "A" gives 0, "B" gives 1, "C" gives 2.
        SierpinskiCanvas.Point corner = gui.sc.triangle["ABC".indexOf(status.charAt(status.length() - 1))];
        // The new point is the midpoint: x 0.2 and corner.x 0.6 give 0.4, within 1e-9 for
        // rounding.
        assertEquals((x + corner.x) / 2, gui.sc.currentP.x, 1e-9);
        assertEquals((y + corner.y) / 2, gui.sc.currentP.y, 1e-9);
    }

    @Test
    void manyStepButtonsAddTheirCount() throws Exception {
        open();
        int total = 0;
        for (Button b : new Button[] { gui.btnHundred, gui.btnThousand, gui.btnTenThousand }) {
            press(b);
            // Each label is parsed as that button's step count, so the expected total grows by the
            // number on each button pressed.
            total += Integer.parseInt(b.getLabel());
            assertEquals(total, gui.counter);
            assertEquals("Total number of points: " + total, gui.lblStatus.getText());
        }
    }

    @Test
    void runDrawsUntilStop() throws Exception {
        open();
        press(gui.btnStop); // nothing running: no harm
        press(gui.btnPlay);
        // The thread is kept so its identity can be compared after the second Run, and so it can
        // be joined later.
        Thread animator = gui.animator;
        press(gui.btnPlay); // a second Run starts no second thread
        assertSame(animator, gui.animator);
        Thread.sleep(500);
        assertTrue(gui.counter > 0);
        press(gui.btnStop);
        animator.join(2000);
        assertFalse(animator.isAlive());
        int count = gui.counter;
        // A counter that stays unchanged for 200 ms shows that nothing is still drawing after
        // Stop.
        Thread.sleep(200);
        assertEquals(count, gui.counter);
    }

    @Test
    void clearStartsAnew() throws Exception {
        open();
        press(gui.btnHundred);
        SierpinskiCanvas.Point old = gui.sc.currentP;
        press(gui.btnClear);
        assertEquals(0, gui.counter);
        assertEquals("", gui.lblStatus.getText());
        // Clear gives a new starting point object instead of reusing the old one.
        assertNotSame(old, gui.sc.currentP);
    }

    int lastPixel() { // the colour of the point just drawn, read from the canvas's buffer
        SierpinskiCanvas sc = gui.sc;
        // x is measured right from X0 in units of myWidth; y goes up from the base line Y0, hence
        // the minus. For example, X0 300, myWidth 500 and x 0.1 give pixel column 350.
        int x = (int) (sc.X0 + sc.myWidth * sc.currentP.x), y = (int) (sc.Y0 - sc.currentP.y * sc.yScale);
        // The mask drops the alpha byte, so a black pixel reads as 0.
        return ((BufferedImage) sc.offScreen).getRGB(x, y) & 0xFFFFFF;
    }

    @Test
    void colorThenBlack() throws Exception {
        open();
        choose(gui.cbColor);
        press(gui.btnOne);
        assertNotEquals(0, lastPixel());
        choose(gui.cbBlack);
        press(gui.btnOne);
        assertEquals(0, lastPixel());
    }

    @Test
    void aboutInEnglish() throws Exception {
        open();
        AboutDialog d = about();
        assertEquals("About: Sierpinski triangle", d.getTitle());
        assertEquals(AboutDialog.strAbout, d.taAbout.getText());
        // A WINDOW_CLOSING event is what the window's close box sends; idle() lets the dialog
        // handle it.
        d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    void swedishLocaleGivesSwedishTexts() throws Exception {
        // Set after english() has run and before open(), so this window is built with Swedish
        // texts.
        Locale.setDefault(new Locale("sv"));
        open();
        assertArrayEquals(new String[] { "Sierpinskis triangel", "Kör", "Stoppa", "Rensa", "Om", "Färg", "Svart" }, labels());
        press(gui.btnOne);
        assertTrue(gui.lblStatus.getText().matches("Totala antalet punkter: 1\\. Gick mot [ABC]"));
        AboutDialog d = about();
        assertEquals("Om: Sierpinskis triangel", d.getTitle());
        assertEquals(AboutDialog.strAbout_sv, d.taAbout.getText());
    }

    @Test
    void resizingFitsTheTriangleAnew() throws Exception {
        open();
        press(gui.btnHundred);
        int width = gui.sc.myWidth;
        // The resize runs on the event thread, and idle() lets the resulting resize events reach
        // the canvas.
        EventQueue.invokeAndWait(() -> gui.setSize(900, 500));
        idle();
        // Resizing starts the drawing over, so the 100 points are gone.
        assertEquals(0, gui.counter);
        assertNotEquals(width, gui.sc.myWidth);
        assertTrue(gui.sc.myHeight < gui.sc.getHeight());
    }

    @Test
    void appletButtonOpensTheWindow() throws Exception {
        SierpinskiApplet plain = new SierpinskiApplet();
        // With no ButtonCaption parameter, the button falls back to its Swedish default caption.
        plain.setStub(stub(null));
        plain.init();
        assertEquals("Visa Sierpinski", plain.btnShow.getLabel());

        SierpinskiApplet applet = new SierpinskiApplet();
        applet.setStub(stub("Show Sierpinski"));
        applet.init();
        assertEquals("Show Sierpinski", applet.btnShow.getLabel());
        // Kept in gui so that close() stops and disposes the window the applet made.
        gui = applet.sg;
        EventQueue.invokeAndWait(() -> applet.actionPerformed(new ActionEvent(applet.btnShow, ActionEvent.ACTION_PERFORMED, "")));
        idle();
        assertTrue(gui.isShowing());
    }

    static AppletStub stub(String caption) { // the host's part: the page's ButtonCaption parameter
        return (AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(), new Class<?>[] { AppletStub.class },
                (proxy, method, args) -> method.getName().equals("getParameter") && "ButtonCaption".equals(args[0]) ? caption
                        : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
    }
}
