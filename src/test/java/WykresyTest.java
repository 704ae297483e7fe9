/*
 * Drives the time-chart panel of a logged-in applet: it picks days through the calendar and the
 * day keys, waits until the chart title and the first temperature series hold the expected values,
 * exports the shown day to CSV, and hides one curve through the choice dialog. The tests run in
 * name order because they share the static panel, and each one starts from the chart the test
 * before it left behind, so renaming a test can reorder it and break the next one. Swing actions
 * go through Stanowisko.naEDT or nacisnij, and results are polled with czekaj rather than read at
 * once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.jfree.data.time.TimeSeries;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WykresyTest
{
    /**
     * Set once in zaloguj and shared by every test of the class.
     */
    static JWykresCzasowyPanel Panel;

    @BeforeClass
    public static void zaloguj() throws Exception
    {
        Stanowisko.zalogowany("gosc", "gosc");
        Panel = ApletUSER.PanelWykresowCzasowych;
    }

    /**
     * Casts the i-th child of the chart's control bar, so the tests depend on that child order:
     * key 0 steps the day back, 5 steps it forward, 3 exports and 1 opens the temperature choice.
     */
    static JButton klawisz(int i)
    {
        return (JButton) Panel.PanelObslugiWykresuCzasowego.getComponent(i);
    }

    /** A day picked in the calendar, as its pop-up hands it to the calendar key. */
    static void wybierzDzien(int Rok, int Miesiac, int Dzien) throws Exception
    {
        // GregorianCalendar counts months from zero, hence Miesiac - 1: wybierzDzien(2026, 1, 1)
        // builds January 1, 2026.
        Stanowisko.naEDT(() -> Panel.KALENDARZ_PANEL.propertyChange(new PropertyChangeEvent(Panel, "date", null, new GregorianCalendar(Rok, Miesiac - 1, Dzien).getTime())));
    }

    static void wykres(String Dzien, double... Wartosci) throws Exception
    {
        // Gives false on any mismatch so czekaj tries again; wykres("31.12.2025", 19.0) waits for
        // exactly one point of 19.0 under a title naming that day.
        Stanowisko.czekaj("the chart of " + Dzien, () ->
        {
            TimeSeries Temp = Panel.SerieTemperatur[0];
            if(!Panel.WykresCzasowy.getTitle().getText().equals("Temperatury z dnia " + Dzien + " ,  obiekt: kotlownia")) return false;
            // Both temp and zadtemp must be in the dataset, so after test d leaves one series this
            // check can no longer pass.
            if(Temp.getItemCount() != Wartosci.length || Panel.datasetWykresowCzasowych.getSeriesCount() != 2) return false;
            for(int i = 0; i < Wartosci.length; i++)
            {
                if(Temp.getValue(i).doubleValue() != Wartosci[i]) return false;
            }
            return true;
        });
    }

    @Test
    public void a_poZalogowaniuLegendaNazywaTemperatury() throws Exception
    {
        // Runs first and sees the state right after login, before any day is picked.
        assertTrue(Panel.KL_PARAM.isEnabled());
        assertEquals("temp", Panel.datasetWykresowCzasowych.getSeriesKey(0));
        assertEquals("zadtemp", Panel.datasetWykresowCzasowych.getSeriesKey(1));
    }

    @Test
    public void b_dzienZKalendarzaIKlawiszyDni() throws Exception
    {
        Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
        wybierzDzien(2026, 1, 1);
        wykres("1.1.2026", 20.0, 21.5);
        // From 1.1.2026 key 0 crosses the year boundary back to 31.12.2025, and key 5 returns to
        // 1.1.2026.
        Stanowisko.naEDT(() -> klawisz(0).doClick());
        wykres("31.12.2025", 19.0);
        Stanowisko.naEDT(() -> klawisz(5).doClick());
        wykres("1.1.2026", 20.0, 21.5);
        // A second step forward reaches 2.1.2026, which has no data: the answer from
        // Stanowisko.odpowiedz must carry "Brak danych w bazie" while the title already names the
        // new day.
        Stanowisko.naEDT(() -> klawisz(5).doClick());
        assertEquals("Brak danych w bazie", Stanowisko.odpowiedz(null).getMessage());
        assertEquals("Temperatury z dnia 2.1.2026 ,  obiekt: kotlownia", Panel.WykresCzasowy.getTitle().getText());
    }

    @Test
    public void c_eksportDoCSV() throws Exception
    {
        // Picked again because test b left the chart on a day without data.
        wybierzDzien(2026, 1, 1);
        wykres("1.1.2026", 20.0, 21.5);
        File Plik = new File(Stanowisko.Katalog, "eksport.csv");
        Stanowisko.nacisnij(klawisz(3));
        Stanowisko.odpowiedz(Plik);
        // The expected lines have 23, 28 and 28 characters, so more than 80 bytes means the last
        // row has been written.
        Stanowisko.czekaj("the file", () -> Plik.length() > 80);
        // Fields are split and ended by semicolons, dates are not zero-padded and numbers use a
        // decimal comma, as in 20,0.
        assertEquals(Arrays.asList("data;czas;temp;zadtemp;", "2026-1-1;10:00:00;20,0;21,0;", "2026-1-1;10:30:00;21,5;21,0;"), Files.readAllLines(Plik.toPath()));
    }

    @Test
    public void d_odznaczonaTemperaturaZnikaZWykresu() throws Exception
    {
        // Only zadtemp is left afterwards, so the check box that znajdz returns first in the
        // dialog belongs to temp.
        Stanowisko.nacisnij(klawisz(1));
        APCheckBox Dialog = Panel.DialogWyboruTemperatur;
        Stanowisko.czekaj("the dialog", () -> Dialog.isShowing());
        Stanowisko.naEDT(() ->
        {
            Stanowisko.znajdz(Dialog.getContentPane(), JCheckBox.class).setSelected(false);
            Stanowisko.znajdz(Dialog.getContentPane(), JButton.class).doClick();
        });
        Stanowisko.czekaj("one curve", () -> Panel.datasetWykresowCzasowych.getSeriesCount() == 1);
        assertEquals("zadtemp", Panel.datasetWykresowCzasowych.getSeriesKey(0));
    }
}
