/*
 * Applet with a single button that opens the Sierpinski frame: init builds and sizes the frame
 * without showing it, and each click runs doMyDisplay to lay the frame out and show it.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SierpinskiApplet extends Applet implements ActionListener {
    SierpinskiGUI sg;
    Button btnShow = new Button("Visa Sierpinski");

    public void actionPerformed( ActionEvent ae ) {
        sg.doMyDisplay();
    }
    
    public void init() {
        sg = new SierpinskiGUI("Sierpinski");
        sg.setSize(600,600);
        
        String label = getParameter("ButtonCaption");
        if (label!=null) {
            btnShow.setLabel(label);
        }
        btnShow.addActionListener(this);
        this.add(btnShow);
    }
}
