/*
 * Draws daily averages in a JFreeChart time-series chart. AktualizacjaListy sets the column names
 * and one empty series per name. Aktualizacja builds from those names a query averaging each
 * column per day and queues it, and AktualizacjaDB rebuilds the series from the returned row set.
 * Until a list arrives the names are empty, so the query selects only the date.
 */
import java.awt.BorderLayout;

import javax.sql.rowset.CachedRowSet;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Daily averages of each archived temperature (code 202), one curve of days per temperature.
 */
public class JWykresSrednichPanel extends JParamPanel
{
    /**
     * Start empty so a refresh before the list arrives loops over nothing.
     */
    String [] Nazwy = new String[0];
    TimeSeries [] SerieSrednich = new TimeSeries[0];
    TimeSeriesCollection datasetSrednich = new TimeSeriesCollection();
    JFreeChart WykresSrednich;

    public JWykresSrednichPanel(int NumerPanela, boolean PanelSerwisowy, boolean Kolumny, String NazwaPanela)
    {
        super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);
        SetWykresType(true);
        // The key starts disabled.
        KL_PARAM.setEnabled(false);
        // Legend and tooltips are on; URLs are off.
        WykresSrednich = ChartFactory.createTimeSeriesChart("", "Dzień", "Temperatura średnia", datasetSrednich, true, true, false);
        WykresSrednich.setBackgroundPaint(ApletUSER.KOLOR_TLA);
        add(new ChartPanel(WykresSrednich), BorderLayout.CENTER);
    }

    /**
     * The archived temperatures, from the list the link reads after login.
     */
    public void AktualizacjaListy(String [] nazwy, int n)
    {
        // Only the first n names are used; earlier series leave the chart.
        Nazwy = new String[n];
        SerieSrednich = new TimeSeries[n];
        datasetSrednich.removeAllSeries();
        for(int k = 0; k < n; k++)
        {
            Nazwy[k] = nazwy[k];
            // Day.class gives each point a one-day period.
            SerieSrednich[k] = new TimeSeries(nazwy[k], Day.class);
            datasetSrednich.addSeries(SerieSrednich[k]);
        }
    }

    @Override
    public void Aktualizacja(boolean Odswiez)
    {
        try
        {
            USERSterownik Sterownik = ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER];
            String Pytanie = "SELECT ";
            // With names {t1, t2} the query is "SELECT AVG(t1), AVG(t2), data FROM temperatury_"
            // plus the type, then " WHERE nazwa_ster=? GROUP BY data ORDER BY data".
            for(String Nazwa : Nazwy) Pytanie += "AVG(" + Nazwa + "), ";
            Pytanie += "data FROM temperatury_" + Sterownik.Typ + " WHERE nazwa_ster=? GROUP BY data ORDER BY data";
            ApletUSER.SerwerMDB.AddRozkaz(new USERRozkaz(0, 200, 202, Pytanie, Sterownik.Nazwa.toLowerCase()));
            // Resets the link's cycle counter, so its periodic chart refresh waits a full 300
            // cycles after this one.
            ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR AktualizacjaWykresowSrednich " + ex);
        }
    }

    public boolean AktualizacjaDB()
    {
        boolean Stat = false;
        CachedRowSet Wynik = ApletUSER.SerwerMDB.GLOBAL_CRS;
        try
        {
            // As in the daily chart: no paint while the series change, one redraw after.
            WykresSrednich.setNotify(false);
            // The empty task returns only after the event thread has run the events already
            // queued.
            SwingUtilities.invokeAndWait(() -> { });
            WykresSrednich.setTitle("Średnie dobowe, obiekt: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
            for(TimeSeries Seria : SerieSrednich) Seria.clear();
            while(Wynik.next())
            {
                // The date comes after the n averages, in column n + 1.
                Day Dzien = new Day(Wynik.getDate(Nazwy.length + 1));
                for(int k = 0; k < Nazwy.length; k++)
                {
                    // Averages are stored in tenths: 215.0 plots as 21.5. addOrUpdate replaces a
                    // day's point instead of adding a second one.
                    SerieSrednich[k].addOrUpdate(Dzien, Wynik.getDouble(k + 1) / 10);
                }
            }
            Stat = true;
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR AktualizacjaWykresowSrednichDB " + ex);
        }
        try
        {
            // Runs after a failure too, so the chart redraws once and notices again.
            WykresSrednich.setNotify(true);
            Wynik.close();
        }
        catch(Exception ex)
        {
        }
        return Stat;
    }
}
