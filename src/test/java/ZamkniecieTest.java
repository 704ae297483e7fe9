/*
 * Checks closing: with the applet up, some thread must be running USERSystem.run; after a
 * WINDOW_CLOSING event the test waits until no such thread is left, then expects an empty stat.dat
 * in Stanowisko.Katalog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;

import org.junit.Test;

public class ZamkniecieTest
{
    /**
     * Looks through the stack of every live thread, so the link counts as running only while some
     * thread is inside USERSystem.run.
     */
    static boolean laczeDziala()
    {
        for(StackTraceElement [] Stos : Thread.getAllStackTraces().values())
        {
            for(StackTraceElement e : Stos)
            {
                if(e.getClassName().equals("USERSystem") && e.getMethodName().equals("run")) return true;
            }
        }
        return false;
    }

    @Test
    public void zamkniecieKonczyLaczeIZapisujeStatus() throws Exception
    {
        Stanowisko.aplet();
        Frame Okno = StartTest.okno();
        assertTrue(laczeDziala());
        Stanowisko.naEDT(() ->
        {
            // the test's JVM must go on: the window only goes away
            ((JFrame) Okno).setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            Okno.dispatchEvent(new WindowEvent(Okno, WindowEvent.WINDOW_CLOSING));
        });
        Stanowisko.czekaj("the link to end", () -> !laczeDziala());
        File Status = new File(Stanowisko.Katalog, "stat.dat");
        assertTrue(Status.exists());
        assertEquals(0, Status.length());
    }
}
