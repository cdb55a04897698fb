/*
 * Builds a SwingFreezeDemo, finds the text field in a newly opened JWindow, changes that field
 * twice and expects exactly one more shown JWindow. It then disposes every window that wasn't open
 * before.
 */
package seldanex.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JWindow;

import org.junit.jupiter.api.Test;

import seldanex.TestSupport;

class SwingFreezeDemoTest
{
    static long shownWindows()
    {
        return Arrays.stream(Window.getWindows()).filter(w -> w instanceof JWindow && w.isShowing()).count();
    }

    @Test
    void typingInTheFirstFieldOpensOneMoreWindowOnce() throws Exception
    {
        // Windows open before the demo are set aside, so the search and the cleanup touch only
        // windows that appeared since.
        List<Window> before = Arrays.asList(Window.getWindows());
        TestSupport.onEdt(() -> new SwingFreezeDemo());
        long shown = TestSupport.onEdt(SwingFreezeDemoTest::shownWindows);
        JTextField first = TestSupport.onEdt(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JWindow && !before.contains(w))
                    return (JTextField) ((JWindow) w).getContentPane().getComponent(0);
            return null;
        });
        TestSupport.onEdt(() -> {
            first.setText("a");
            first.setText("b");
            return null;
        });
        // Two edits still give shown + 1, so the second edit opens no further window.
        assertEquals(shown + 1, TestSupport.onEdt(SwingFreezeDemoTest::shownWindows));
        TestSupport.onEdt(() -> {
            // Puts the static frame-decoration default back to false so later tests in the same
            // JVM don't inherit another value.
            JFrame.setDefaultLookAndFeelDecorated(false);
            for (Window w : Window.getWindows())
                if (!before.contains(w))
                    w.dispose();
            return null;
        });
    }
}
