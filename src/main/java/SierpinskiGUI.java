import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Main window: the canvas, buttons and status line; it is also the Runnable for the auto-draw
 * thread.
 */
public class SierpinskiGUI extends Frame implements ItemListener, ActionListener, WindowListener, ComponentListener, Runnable {
    /**
     * Static, so the last loaded bundle is shared by every instance.
     */
    protected static ResourceBundle res; // All text is "read" from a resource bundle
    
    SierpinskiCanvas sc; // the canvas with the triangle
    Button btnOne, btnHundred, btnThousand, btnTenThousand; // Buttons for number of jumps
    Button btnPlay,btnStop,btnClear; // On/Off for auto-draw
    Button btnAbout; // about dialog
    Panel pBtn; // A panel for the buttons
    /**
     * Defaults only; the constructor replaces them from the bundle.
     */
    String strMoved = "Gick mot"; // used in status to show which corner we moved towards
    String strTotal = "Totala antalet punkter:"; // total number of points displayed
    CheckboxGroup cbg = new CheckboxGroup(); // Checkboxes for color or black mode
    Checkbox cbColor,cbBlack; // Use color or Black-only drawing
    Label lblStatus = new Label(""); // The status label at the top
    
    int counter; // total number of points counter
    
    Thread animator;
    
    // Constructor
    public SierpinskiGUI ( String title ) {
        super(title);
        addWindowListener(this);
        addComponentListener(this);
        
        // Read all texts from resource bundle
        try {
            // Without the bundle the program cannot show any text, so it exits with status 1.
            res = ResourceBundle.getBundle("SierpinskiResource",Locale.getDefault());
        } catch (MissingResourceException mre) {
            System.err.println(mre.getMessage());
            System.exit(1);
        }

        // Every key must exist in the bundle, or getString throws MissingResourceException, which
        // is not caught here.
        setTitle(res.getString("TITLE")); // also changing title of program...
        
        strMoved = res.getString("MOVED"); // Text to display at status when a corner has been choosen
        strTotal = res.getString("TOTAL"); // Text to display at status when showing number of points
        
        btnAbout = new Button(res.getString("ABOUT")); // About button
        
        btnOne = new Button("1"); // The one dot button
        btnHundred = new Button("100");
        btnThousand = new Button("1000");
        btnTenThousand = new Button ("10000");
        
        btnPlay = new Button(res.getString("RUN")); // Play button
        btnStop = new Button(res.getString("STOP")); // Stop button
        btnClear = new Button(res.getString("CLEAR")); // clear the screen
        
        cbColor = new Checkbox(res.getString("COLOR"),cbg,false); // use color
        cbBlack = new Checkbox(res.getString("BLACK"),cbg,true); // use black only
        
        // adding the action/item listeners to the buttons and checkboxes
        btnOne.addActionListener(this);
        btnHundred.addActionListener(this);
        btnThousand.addActionListener(this);
        btnTenThousand.addActionListener(this);
        btnPlay.addActionListener(this);
        btnStop.addActionListener(this);
        btnClear.addActionListener(this);
        btnAbout.addActionListener(this);
        cbColor.addItemListener(this);
        cbBlack.addItemListener(this);
        
        pBtn = new Panel(); // panel with the buttons
        sc = new SierpinskiCanvas(); // the sierpinski triangle (canvas)
        
        counter = 0; // nothing displayed yet
    }
         
    
    public void doMyLayout() { // separate from the constructor so the applet can call it after a button press
        pBtn.setLayout(new GridLayout(2,5,4,4)); // 2 rows, 5 columns and spacing of 4 pixels
        // The grid fills row by row, so each row starts with a checkbox followed by four buttons.
        pBtn.add(cbColor);
        pBtn.add(btnOne);
        pBtn.add(btnHundred);
        pBtn.add(btnThousand);
        pBtn.add(btnTenThousand);
        pBtn.add(cbBlack);
        pBtn.add(btnPlay);
        pBtn.add(btnStop);
        pBtn.add(btnClear);
        pBtn.add(btnAbout);
        
        setLayout(new BorderLayout());
        
        add(pBtn,BorderLayout.SOUTH); // We have the buttons in the south and
        add(lblStatus,BorderLayout.NORTH); // status is displayed as a Label in the north
        add(sc,BorderLayout.CENTER); // the Sierpinski triangle is the "space-filler" in the center
    }
    
    public void doMyDisplay() {
        doMyLayout(); // Set-up GUI
        setVisible(true); // become visible
        sc.initiate(); // this is done last, because it uses the getWidth()- and getHeight() functions, which don't work before everything is visible
    }
    
    public static void main (String[] args) {
        SierpinskiGUI sg = new SierpinskiGUI("Sierpinski");
        sg.setSize(600,600);
        sg.doMyDisplay();
    }
    
    // paint and update is empty, will use panels paint+update functions instead
    public void paint(Graphics g) {  
    }
    public void update(Graphics g) {
    }
    
    public void actionPerformed(ActionEvent ae) {
        // counter holds the points drawn since the last clear; only a single step also reports the
        // chosen corner.
        if ( ae.getSource() == btnOne ) { // the single step button
            int direction = sc.nextPoint();
            counter ++;
            String statStr = strTotal + " " + counter + ". " + strMoved;
            switch ( direction ) {
                case SierpinskiCanvas.A: statStr += " A"; break;
                case SierpinskiCanvas.B: statStr += " B"; break;
                case SierpinskiCanvas.C: statStr += " C"; break;
            }
            lblStatus.setText(statStr);
        } else if ( ae.getSource() == btnHundred ) {
            // These loops run on the event thread, so the window handles no other events until
            // every point is drawn.
            for (int i=0; i<100; i++) sc.nextPoint();
            counter += 100;
            lblStatus.setText(strTotal + " " + counter);
        } else if ( ae.getSource() == btnThousand ) {
            for (int i=0; i<1000; i++) sc.nextPoint();
            counter += 1000;
            lblStatus.setText(strTotal + " " + counter);
        } else if ( ae.getSource() == btnTenThousand ) {
            for (int i=0; i<10000; i++) sc.nextPoint();
            counter += 10000;
            lblStatus.setText(strTotal + " " + counter);
        } else if ( ae.getSource() == btnPlay ) {
            // Only one animator at a time; pressing Play while it runs does nothing.
            if (animator==null) {
                animator = new Thread(this);
                animator.start();
            }
        } else if ( ae.getSource() == btnStop ) {
            if (animator != null) {
                // The interrupt ends the run loop; clearing the field lets Play start a new
                // thread.
                animator.interrupt(); 
                animator = null;
            }
        } else if ( ae.getSource() == btnClear ) {
            // Needs the canvas to have been initiated, which happens in doMyDisplay.
            sc.clear();
            counter = 0;
            lblStatus.setText("");
        } else if ( ae.getSource() == btnAbout ) { // "about" button
            new AboutDialog(this).setVisible(true);
        }
    }
    
    public void itemStateChanged(ItemEvent ie) {
        // Fires for either checkbox; the group allows only one checked, so cbColor's state
        // decides.
        sc.setUseColor(cbColor.getState());
    }
    
    // run will display a number of points (endlessly) until "stopped" (interrupted)
    public void run() {
        // 20 points and then a 50 ms pause, so at most about 400 points per second.
        while ( ! Thread.currentThread().isInterrupted() ) {
            for (int i=0;i<20;i++) { // 20 points per step
                sc.nextPoint();
            }
            counter += 20;
            lblStatus.setText(strTotal + " " + counter);
            repaint();
            try {
                Thread.sleep(50);
            } catch ( InterruptedException ie ) {
                // keep the interrupt so the loop ends
                Thread.currentThread().interrupt();
            }
        }
    }        

    // Some window action...
    public void windowClosing ( WindowEvent we ) {
        dispose();
        // In an applet, System.exit may throw a SecurityException; the catch means the frame is
        // then only disposed.
        try {
            System.exit(0);
        } catch ( Exception e ) {
        }
    }
    
    public void windowActivated ( WindowEvent we ) {
    }
    
    public void windowClosed ( WindowEvent we ) {
    }
    
    public void windowDeactivated ( WindowEvent we ) {
    }
    
    public void windowDeiconified ( WindowEvent we ) {
    }
    
    public void windowIconified ( WindowEvent we ) {
    }
    
    public void windowOpened ( WindowEvent we ) {
    }
    
    public void componentResized ( ComponentEvent ce ) {
        // Resizes before the frame is shown are ignored, because initiate needs the real canvas
        // size.
        if (isVisible() ) {
            // initiate must come first, since clear draws into the buffer it creates; the count
            // resets because earlier points are gone.
            sc.initiate();
            sc.clear();
            counter = 0;
        }
    }
        
    public void componentHidden ( ComponentEvent ce ) {
    }
    
    public void componentMoved ( ComponentEvent ce ) {
    }
    
    public void componentShown ( ComponentEvent ce ) {
    }
}
