/*
 * Starts its own frame with a subclass that builds three extra panels. It then checks the
 * thermometers, daily averages, the change log, service parameter limits, and adding and dragging
 * parameters over the picture. Tests run in name order because a_ logs in for all later ones. The
 * picture file written before start is read back by the panel and rewritten during e_.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;

import org.jfree.data.time.TimeSeries;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * An applet with the picture view in edit mode and the panels that ApletUSER builds on request,
 * in a JVM of its own (surefire forks one per class), logged in with service permission.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RozszerzonyTest
{
    /**
     * Adds the averages chart at 7, the parameter changes at 8 and the thermometer panel, which
     * the tests find at Panele[11].
     */
    public static class ApletRozszerzony extends ApletUSER
    {
        @Override
        public void init_panele()
        {
            super.init_panele();
            InitPanelWykresowSrednich(7);
            InitPanelZmianyParametrow(8);
            InitPanelTermometrow();
        }
    }

    static File Grafika;

    @BeforeClass
    public static void start() throws Exception
    {
        // przygotuj runs first, so the working folder exists before grafika.dat is written into
        // it.
        Stanowisko.przygotuj();
        Grafika = new File(Stanowisko.Katalog, "grafika.dat");
        // parameter 2 is the third registered, the measured temperature
        Files.write(Grafika.toPath(), "2;100;50\n".getBytes());
        // Both login addresses point at this machine.
        ApletUSER.ADRES_LOG_SER = new String[]{"127.0.0.1", "127.0.0.1"};
        ApletUSER.TRYB_BASIC = false;
        // Edit mode makes the picture view open its add window and make parameters draggable,
        // which e_ relies on.
        ApletUSER.TRYB_EDYCJI_APLIKACJI = true;
        // The subclass is started in a frame here instead of through Stanowisko.aplet.
        RamkaApletu Ramka = new RamkaApletu(new ApletRozszerzony());
        Ramka.setSize(Kasandra.SZEROKOSC, Kasandra.WYSOKOSC);
        Ramka.setVisible(true);
        Stanowisko.serwer();
    }

    static APParUSER par(int id)
    {
        return ApletUSER.SerwerMDB.getParametr(id);
    }

    @Test
    public void a_termometryCzyszczonePrzyLogowaniu() throws Exception
    {
        JParamPanel Panel = ApletUSER.Panele[11];
        assertTrue(ApletUSER.PanelKlawiszy.isAncestorOf(Panel.KL_PARAM));
        // Each thermometer must be the first component of its own column.
        assertSame(ApletUSER.thermoTzew, Panel.Kolumna1.getComponent(0));
        assertSame(ApletUSER.thermoTco, Panel.Kolumna2.getComponent(0));
        assertSame(ApletUSER.thermoTwew, Panel.Kolumna3.getComponent(0));
        Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
        // A value set before login must be reset by the login to -99.9.
        ApletUSER.thermoTzew.setValue(21.0);
        // The serwis account logs in with service permission, which all later tests use.
        Stanowisko.zalogowany("serwis", "atto");
        Stanowisko.czekaj("blank thermometers", () -> ApletUSER.thermoTzew.getValue().doubleValue() == -99.9 && ApletUSER.thermoTwew.getValue().doubleValue() == -99.9);
    }

    @Test
    public void b_srednieDobowe() throws Exception
    {
        JWykresSrednichPanel Panel = ApletUSER.PanelWykresowSrednich;
        Stanowisko.czekaj("the key", () -> Panel.KL_PARAM.isEnabled());
        Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
        // Three items stand for three days of rows for this controller. The other controller's 999
        // values must be left out.
        Stanowisko.czekaj("the averages", () -> Panel.SerieSrednich[1].getItemCount() == 3);
        TimeSeries Temp = Panel.SerieSrednich[0];
        assertEquals("temp", Temp.getKey());
        // The first day's 190 gives 19.0, and the next day's 200 and 215 average 207.5, which is
        // 20.75.
        assertEquals(19.0, Temp.getValue(0).doubleValue(), 1e-9);
        assertEquals(20.75, Temp.getValue(1).doubleValue(), 1e-9);
    }

    @Test
    public void c_zmianyParametrowTegoSterownika() throws Exception
    {
        // Only the row of this controller may reach the table.
        Stanowisko.sql("INSERT INTO zmiany_atto_m1k VALUES ('kotlownia', '2026-01-01', '10:00:00', 'serwis', 'Temp. zadana', '45.0'), ('inny', '2026-01-01', '10:00:00', 'inny', 'Tryb pracy', 'Stop')");
        JZmianyParametrowPanel Panel = ApletUSER.PanelZmianyParametrow;
        Stanowisko.naEDT(() -> Panel.KL_PARAM.doClick());
        Stanowisko.czekaj("the rows", () -> Panel.Model.getRowCount() == 1);
        assertEquals("Temp. zadana", Panel.Model.getValueAt(0, Panel.Model.findColumn("PARAMETR")));
    }

    @Test
    public void d_parametrySerwisoweWGranicachAlarmow() throws Exception
    {
        // With service permission the Parametry key is shown.
        assertTrue(ApletUSER.Panele[2].KL_PARAM.isVisible());
        APParUSER Tmin = par(ApletUSER.TEMPMIN);
        assertEquals("Dolne ograniczenie zadanych temperatur.", Tmin.getToolTipText());
        Stanowisko.odczytany(ATTO_M1K.ALARML, -5);
        Stanowisko.odczytany(ATTO_M1K.ALARMH, 40);
        // Unlike the set point, the alarm limits -5 and 40 are used as they are, so Max is 40 and
        // not 400.
        Stanowisko.czekaj("the range", () -> Tmin.Max == 40);
        Stanowisko.kliknij(Tmin);
        Stanowisko.odpowiedz("41");
        assertTrue(Stanowisko.odpowiedz(null).getMessage().toString().contains("poza zakresem -5 .. 40"));
        // The pause leaves time for any write before the test asserts the register stayed empty.
        Thread.sleep(2000);
        assertNull(Stanowisko.rejestr(ATTO_M1K.TEMPMIN));
        Stanowisko.kliknij(Tmin);
        Stanowisko.odpowiedz("-5");
        Stanowisko.czekaj("the write", () -> Integer.valueOf(-5).equals(Stanowisko.rejestr(ATTO_M1K.TEMPMIN)));
    }

    @Test
    public void e_obrazZParametramiDodawanieIPrzesuwanie() throws Exception
    {
        assertSame(ApletUSER.oknoWizual, par(ApletUSER.TEMP).getParent());
        // This is the position read from grafika.dat.
        assertEquals(new Point(100, 50), par(ApletUSER.TEMP).getLocation());

        JDialog Okno = null;
        for(Window w : Window.getWindows())
        {
            // The add window was opened at start by edit mode, and it is found by its title.
            if(w instanceof JDialog && "Dodawanie komponentów".equals(((JDialog) w).getTitle())) Okno = (JDialog) w;
        }
        JList<?> Lista = Stanowisko.znajdz(Okno.getContentPane(), JList.class);
        // Index 1 is the button, because it was added after the scroll pane holding the list.
        JButton Dodaj = (JButton) Okno.getContentPane().getComponent(1);
        APParUSER Pompa = par(ApletUSER.POMPA);
        Stanowisko.naEDT(() ->
        {
            Lista.setSelectedIndex(ApletUSER.POMPA);
            // Selecting POMPA and pressing Dodaj places it at 10,10 and saves both lines in
            // placement order.
            Dodaj.doClick();
        });
        assertSame(ApletUSER.oknoWizual, Pompa.getParent());
        // An empty EDT task lets the layout queued by revalidate run before the width check.
        Stanowisko.naEDT(() -> {});
        assertTrue("laid out to be seen", Pompa.getComponent(0).getWidth() > 0);
        assertEquals(List.of("2;100;50", ApletUSER.POMPA + ";10;10"), Files.readAllLines(Grafika.toPath()));

        Stanowisko.naEDT(() ->
        {
            // The press at 5,5 and the drag to 45,25 move the component from 10,10 by 40,20 to
            // 50,30. The release then saves the new position.
            mysz(Pompa, MouseEvent.MOUSE_PRESSED, 5, 5);
            mysz(Pompa, MouseEvent.MOUSE_DRAGGED, 45, 25);
            mysz(Pompa, MouseEvent.MOUSE_RELEASED, 45, 25);
        });
        assertEquals(new Point(50, 30), Pompa.getLocation());
        assertEquals(List.of("2;100;50", ApletUSER.POMPA + ";50;30"), Files.readAllLines(Grafika.toPath()));
    }

    static void mysz(Component c, int Rodzaj, int x, int y)
    {
        // The synthetic event goes straight to the component's listeners, without a real pointer.
        c.dispatchEvent(new MouseEvent(c, Rodzaj, System.currentTimeMillis(), 0, x, y, 1, false));
    }
}
