/*
 * Opens a frame and an owned undecorated window holding three text fields. The first field's
 * document listener opens a second, ownerless window with two fields and a label the first time
 * text is inserted after construction ends. The popupEnabled flag controls this: it starts true,
 * the constructor sets it false as its last step, and the listener sets it back to true, so the
 * popup appears once. main runs the construction on the event dispatch thread via invokeLater.
 */
package seldanex.ui;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SwingFreezeDemo
{
    private JFrame frame;
    private boolean popupEnabled = true;

    public SwingFreezeDemo()
    {
        // Must come before the JFrame is created, since it only affects frames made afterwards.
        JFrame.setDefaultLookAndFeelDecorated( true );

        frame = new JFrame();
        frame.setSize( 300, 300 );
        frame.setVisible( true );
        frame.setBackground( new Color( 0, 0, 0, 0 ) );
        // Owned by the frame, so it is tied to the frame's lifetime.
        final JWindow win = new JWindow( frame );
        win.setLayout( new GridLayout( 0, 1 ) );

        JTextField text = new JTextField("Show Window");
        text.getDocument().addDocumentListener( new DocumentListener(){
                @Override
                public void changedUpdate(DocumentEvent e) {}

                @Override
                public void removeUpdate(DocumentEvent e) {}

                @Override
                public void insertUpdate(DocumentEvent e) {
                    // Only fires while armed; setting the flag to true below means later inserts
                    // open no further window.
                    if ( !popupEnabled ) {
                        // This local shadows the outer win and has no owner frame.
                        JWindow win = new JWindow();
                        win.setLayout( new GridLayout( 0, 1 ) );
                        win.add(new JTextField("JTextField"));
                        win.add( new JTextField("JTextField") );
                        win.add( new JLabel( "<html> Concurency Issues in Swing<br> never to use Thread.sleep(int) <br> durring EDT, simple to freeze GUI </html>" ) );
                        win.pack();
                        win.setLocation( 350, 150 );
                        win.setVisible( true );
                        popupEnabled =  true;
                    }
                }
            } );
        win.add(text);
        win.add( new JTextField("JTextField") );
        win.add(new JTextField("JTextField"));
        
        win.pack();
        win.setLocation( 250, 150 );
        win.setVisible( true );
        // Arms the popup only after the window is built and shown.
        popupEnabled = false;
    }

    public static void main(String[] args)
    {
        EventQueue.invokeLater(new Runnable(){
                public void run()
                {
                    new SwingFreezeDemo();
                }
            });
    }
}
