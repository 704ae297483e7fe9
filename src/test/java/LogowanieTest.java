/*
 * Walks through the login screen in fixed name order, because each test relies on the JVM state
 * the previous one left. The steps are no server, a refused password, a valid login, and then the
 * panel keys. The applet and server are started only once, so a later test cannot return to a
 * state without a server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LogowanieTest
{
    @Test
    public void a_bezSerweraStatusMowiOBrakuPolaczenia() throws Exception
    {
        // The server is not started yet at this point, so the connection has to fail.
        Stanowisko.aplet();
        Stanowisko.zaloguj("kotlownia", "gosc", "gosc");
        Stanowisko.czekaj("no server", () -> ApletUSER.LabelStatus.getText().startsWith("Brak połączenia"));
        assertTrue(ApletUSER.PanelLogowania.isVisible());
    }

    @Test
    public void b_zleHasloOdmowaIBrakOdczytow() throws Exception
    {
        Stanowisko.aplet();
        Stanowisko.serwer();
        Stanowisko.zaloguj("kotlownia", "gosc", "zle");
        Stanowisko.czekaj("refusal", () -> ApletUSER.LabelStatus.getText().startsWith("Odmowa logowania"));
        // The pause gives any reads that a refused login might start time to reach the log before
        // the test checks that none did.
        Thread.sleep(2000);
        assertTrue(ApletUSER.PanelLogowania.isVisible());
        assertFalse(ApletUSER.PanelGlowny.isVisible());
        assertFalse(Stanowisko.wLogu("AktualizacjaKomponentow"));
        assertFalse(Stanowisko.wLogu("funkcja 205"));
    }

    @Test
    public void c_logowaniePokazujeStanWejscIWyjsc() throws Exception
    {
        Stanowisko.zalogowany("gosc", "gosc");
        assertFalse(ApletUSER.PanelLogowania.isVisible());
        assertTrue(ApletUSER.Panele[0].isVisible());
        assertEquals("Stan wejść i wyjść", ApletUSER.Panele[0].Ramka.getTitle());
        Stanowisko.czekaj("the temperature list", () -> Stanowisko.wLogu("OdczytListyTemperaturDB true"));
        Stanowisko.czekaj("who is logged in", () -> ApletUSER.LabelStatus.getText().equals("Zalogowano: gosc, sterownik kotlownia"));
    }

    @Test
    public void d_kazdyKlawiszPokazujeTylkoSwojPanel() throws Exception
    {
        Stanowisko.zalogowany("gosc", "gosc");
        // PROGRAM set to 1 keeps the Programy key visible for the loop.
        Stanowisko.odczytany(ATTO_M1K.PROGRAM, 1);
        // Key labels follow the order of ApletUSER.Panele, index for index.
        String [] Klawisze = {"Stan wej/wyj", "Nastawy", "Parametry", "Programy", "Wykresy dobowe", "Odczyt awarii", "Odczyt statusu"};
        for(int i = 0; i < Klawisze.length; i++)
        {
            JParamPanel Panel = ApletUSER.Panele[i];
            assertEquals(Klawisze[i], Panel.KL_PARAM.getText());
            // permission 0 is no service mode: the service panel's key stays hidden
            assertEquals(!Panel.Serwisowy, Panel.KL_PARAM.isVisible());
            Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
            for(JParamPanel Inny : ApletUSER.Panele)
            {
                // Panele may hold null entries, which are skipped. Every other panel must be
                // hidden after the click.
                if(Inny != null) assertEquals(Inny == Panel, Inny.isVisible());
            }
        }
    }
}
