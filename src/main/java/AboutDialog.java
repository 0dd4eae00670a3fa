/*
 * Shows a modal, fixed-size about dialog over an owner frame, with one of two fixed texts in a
 * read-only text area that has a vertical scrollbar. The constructor picks the Swedish text and
 * title prefix when the default locale's language is "sv", and English otherwise. The title ends
 * with the owner's own title. Closing the window disposes the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

public class AboutDialog extends Dialog {
    static String strAbout = "This program is part of a series that belongs to a project demonstrating fractals and chaotic behavior. More information is found at the project's website:\n" +
      "http://fractal-project.example/kaos/\n\nThe program can be run directly from the website as an applet or downloaded (as a jar-file) and run as an application.\n" +
      "The programs are free for personal and non-commercial use. You should not distribute the programs to others. Ask them to download them from the website\n\n" +
      "I, the creator of these programs, would like to wish everybody a Very Happy Thursday!\nSven Berg (2008)";
    static String strAbout_sv = "Detta program är ett av flera som ingår i ett projekt om fraktaler och kaotisk beteende. Mer information om projektet finns på webbplatsen:\n" +
      "http://fractal-project.example/kaos/\n\nProgrammet kan köras som en applet direkt från webbplatsen, eller laddas ner (som jar-fil) och köras som en fristående applikation\n" +
      "Programmen är fria att använda för personligt och icke-kommersiellt bruk. Sprid dem inte till andra, utan be dem ladda ner dem från webbplatsen.\n\n" +
      "Jag som skapat dessa program önskar alla en Glad Torsdag!\nSven Berg (2008)";
    TextArea taAbout = new TextArea("",5,5,TextArea.SCROLLBARS_VERTICAL_ONLY);

    public AboutDialog(Frame owner) {
        // Modal, so the caller's setVisible(true) blocks until the dialog is disposed; the empty
        // title is replaced below once the language is known.
        super(owner,"",true);

        setSize(300,330);

        addWindowListener( new WindowAdapter() {
            // AWT dialogs ignore the window's close button by themselves, so this listener is what
            // lets the dialog close.
            public void windowClosing(WindowEvent e) { dispose(); }
        } );

        if (Locale.getDefault().getLanguage().equals("sv")) { // using swedish environment?
            setTitle("Om: " + owner.getTitle());
            taAbout.setText(strAbout_sv);
        } else {
            setTitle("About: " + owner.getTitle());
            taAbout.setText(strAbout);
        }  
        taAbout.setEditable(false);
        add(taAbout,BorderLayout.CENTER);
    }
}
