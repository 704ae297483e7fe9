/*
 * Checks two archive panels after one shared login. The failures list must show only rows of the
 * logged-in controller. The status panel must render controller registers, follow their changes
 * and write a new clock hour back to the register.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class ArchiwumTest
{
    @BeforeClass
    public static void zaloguj() throws Exception
    {
        Stanowisko.zalogowany("gosc", "gosc");
    }

    @Test
    public void awarieTylkoTegoSterownika() throws Exception
    {
        // One of the two rows belongs to another controller, so a row count of exactly one proves
        // the filter.
        Stanowisko.sql("INSERT INTO awarie_atto_m1k VALUES ('kotlownia', '2026-01-01', '10:00:00', 'Czujnik temperatury'), ('inny', '2026-01-01', '11:00:00', 'Obcy')");
        JAwariaPanel Panel = ApletUSER.PanelAwarii;
        Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
        // The panel fills its model after the click, so the test polls it instead of reading it at
        // once.
        Stanowisko.czekaj("the rows", () -> Panel.Model.getRowCount() == 1);
        assertEquals("Czujnik temperatury", Panel.Model.getValueAt(0, Panel.Model.findColumn("OPIS")));
        assertEquals("kotlownia", Panel.Model.getValueAt(0, Panel.Model.findColumn("NAZWA_STER")));
    }

    @Test
    public void statusPokazujeZegarIRejestryOrazUstawiaZegar() throws Exception
    {
        JOdczytuStatusPanel Panel = ApletUSER.PanelOdczytuStatusu;
        Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
        Stanowisko.rejestr(ATTO_M1K.DZIEN, 3);
        Stanowisko.rejestr(ATTO_M1K.GODZINY, 14);
        Stanowisko.rejestr(ATTO_M1K.MINUTY, 7);
        Stanowisko.rejestr(ATTO_M1K.STATUS, 17);
        Stanowisko.rejestr(ATTO_M1K.TRYBREG, 4);
        Stanowisko.odczytany(ATTO_M1K.PROGRAM, 1);
        // Day register 3 must show as Czwartek, and minutes 7 as 07.
        Stanowisko.czekaj("the status", () -> Stanowisko.tekst(Panel).contains("Dzień Czwartek Czas-godziny 14 : Czas-minuty 07 STATUS: 17 TRYBREG: 4 PROGRAM: 1"));
        Stanowisko.rejestr(ATTO_M1K.STATUS, 18);
        Stanowisko.czekaj("the refreshed status", () -> Stanowisko.tekst(Panel).contains("STATUS: 18"));

        // The click opens an input dialog, and the answer 15 must appear in the panel and reach
        // the GODZINY register.
        Stanowisko.kliknij(ApletUSER.SerwerMDB.getParametr(ApletUSER.GODZINY));
        Stanowisko.odpowiedz("15");
        Stanowisko.czekaj("the clock set", () -> Stanowisko.tekst(Panel).contains("Czas-godziny 15"));
        assertTrue(Integer.valueOf(15).equals(Stanowisko.rejestr(ATTO_M1K.GODZINY)));
    }
}
