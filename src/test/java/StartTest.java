/*
 * Checks the applet's start-up: once the titled frame exists and its status panel shows, the
 * window must be 1250 by 676, the login and key panels must show and the main panel must be
 * hidden, and the log must hold the init line but no ERROR; the second test expects a Status text
 * in the log with a "Status: " prefix.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.junit.Test;

public class StartTest
{
    /**
     * Gives null until a frame with exactly this title exists, so a caller must poll before
     * dereferencing it.
     */
    static Frame okno()
    {
        for(Frame f : Frame.getFrames())
        {
            if("EXAMPLECO ONLINE ATTO-M1K".equals(f.getTitle())) return f;
        }
        return null;
    }

    @Test
    public void oknoZLogowaniemKlawiszamiIStatusem() throws Exception
    {
        Stanowisko.aplet();
        Stanowisko.czekaj("the window", () -> okno() != null && ApletUSER.PanelStatusu.isShowing());
        assertEquals(1250, okno().getWidth());
        assertEquals(676, okno().getHeight());
        assertTrue(ApletUSER.PanelLogowania.isShowing());
        assertTrue(ApletUSER.PanelKlawiszy.isShowing());
        assertFalse(ApletUSER.PanelGlowny.isVisible());
        assertTrue(Stanowisko.wLogu("MDB Aplet init..."));
        assertFalse(Stanowisko.wLogu("ERROR"));
    }

    @Test
    public void statusIdzieDoLogu() throws Exception
    {
        Stanowisko.aplet();
        ApletUSER Aplet = Stanowisko.znajdz(okno(), ApletUSER.class);
        Aplet.Status("Odczyt danych");
        assertTrue(Stanowisko.wLogu("Status: Odczyt danych"));
    }
}
