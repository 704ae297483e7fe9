/*
 * Shows one day of logged temperatures for the selected controller as a JFreeChart time-series
 * chart, with buttons to step between days, pick a day from a calendar, choose which series
 * appear, refresh and export to CSV. Loading runs in two halves: Aktualizacja and ZapisCSV only
 * queue an SQL query on the shared server object, while AktualizacjaDB and ZapisCSV_DB read a
 * result from its GLOBAL_CRS cursor to fill the series or write a file. The selected day is held
 * in DataWykresu and mirrored in the field calendar Kalendarz. The series array, the checkbox
 * dialog and the comma-terminated column list share one index order. Opis must run after the
 * column list and its count are set, before any update.
 */
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.sourceforge.jcalendarbutton.JCalendarButton;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Minute;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

public class JWykresCzasowyPanel extends JParamPanel {

    /**
     * Row of navigation and export buttons under the chart; AktualizacjaDB makes it visible after
     * each load.
     */
    JPanel PanelObslugiWykresuCzasowego = new JPanel();

    /**
     * Checkbox dialog with one box per temperature column, in the same order as SerieTemperatur;
     * Opis creates a new one each time it runs.
     */
    APCheckBox DialogWyboruTemperatur;
    /**
     * Its Auto flag is forced to true by AktualizacjaDB just before it is read, so the value axis
     * always ends auto-ranged after a load.
     */
    APzakres DialogZakresu = new APzakres(ApletUSER.Frame);

    /**
     * Save dialog for the CSV export, created with a FiltrPlikow filter by OknoDialogowePliku.
     */
    JFileChooser OknoPliku;

    JFreeChart WykresCzasowy;
    ValueAxis axisY;
    DateAxis axisX;

    /**
     * One series per temperature column, index k matching result column k+1; series are kept
     * across loads and only cleared and refilled, so re-selecting one needs no new query.
     */
    TimeSeries SerieTemperatur[];

    TimeSeriesCollection datasetWykresowCzasowych = new TimeSeriesCollection();

    /**
     * Comma-terminated list of column names, e.g. "t1,t2," with count 2; it is pasted as-is before
     * czas in the SELECT, so the trailing comma is needed there as well as by the name parsing in
     * Opis and ZapisCSV_DB.
     */
    String TemperaturyWykresowCzasowych = "";
    /**
     * Number of names in TemperaturyWykresowCzasowych; sizes the series array and the checkbox
     * dialog.
     */
    int LiczbaWczytanychTemperatur = 0;
    int LiczbaOdczytanychPunktowTemperatur = 0;
    /**
     * Follows DataWykresu so the arrow buttons can step it by whole days; also used to split the
     * day into its fields.
     */
    GregorianCalendar Kalendarz;

    JCalendarButton KALENDARZ_PANEL;

    /**
     * Day, month and year last passed through Aktualizacja; a query is queued only when the
     * requested day differs from these or on a refresh, and AktualizacjaDB puts them in the chart
     * title.
     */
    int kopia_dzien = 0;
    int kopia_miesiac = 0;
    int kopia_rok = 0;

    /**
     * Day to display, shared by the calendar button, arrow buttons, queries and CSV export; only
     * its date part is used.
     */
    public Date DataWykresu;

    /**
     * One-shot flag set by Aktualizacja(true) and cleared by AktualizacjaDB after it resets both
     * axes to auto range, so a refresh undoes a mouse zoom.
     */
    public boolean FunOdswiezania = false;

    ChartPanel chartPanel2;

    public JWykresCzasowyPanel(int NumerPanela, boolean PanelSerwisowy,
            boolean Kolumny, String NazwaPanela) {
        super(NumerPanela, PanelSerwisowy, Kolumny, NazwaPanela);

        this.SetWykresType(true);

        setBackground(ApletUSER.KOLOR_TLA);

        KL_PARAM.setEnabled(false);
        KL_PARAM.setToolTipText("Wykresy przebieg\u00f3w dobowych rejestrowanych temperatur.");

        // Starts hidden; while hidden, the calendar listener below ignores date changes.
        setVisible(false);

        OknoDialogowePliku();

        try {

            Kalendarz = new GregorianCalendar();

            JPanel PanelWykresu = new JPanel(); 
            PanelWykresu.setBackground(ApletUSER.KOLOR_TLA);
            // At construction the column list is empty and its count is 0, so this only creates an
            // empty series array and dialog; the chart starts without series.
            this.Opis(); 
            log("SerieDanych");
          
            // The chart reads datasetWykresowCzasowych directly, so adding or removing series
            // there shows or hides them; legend and tooltips are on, URLs off.
            WykresCzasowy = ChartFactory.createTimeSeriesChart(
                    "",
                    "Czas",
                    "Temperatura",
                    datasetWykresowCzasowych,
                    true,
                    true,
                    false);

            WykresCzasowy.setBackgroundPaint(ApletUSER.KOLOR_TLA);

            XYPlot plot = WykresCzasowy.getXYPlot();
            plot.setBackgroundPaint(ApletUSER.KOLOR_TLA);
            // createTimeSeriesChart builds a DateAxis as domain axis, so the cast holds; both axes
            // start auto-ranged.
            axisX = (DateAxis) plot.getDomainAxis();
            axisX.setAutoRange(true);
            axisY = plot.getRangeAxis();
            axisY.setAutoRange(true);
             
            chartPanel2 = new ChartPanel(WykresCzasowy);
            chartPanel2.setBackground(ApletUSER.KOLOR_TLA);
            chartPanel2.setMaximumSize(new Dimension(1074, 520));
            chartPanel2.setMinimumSize(new Dimension(1074, 520));
            chartPanel2.setPreferredSize(new Dimension(1074, 520));

            // Vertical box: the chart is stacked above the button row, in the order they are
            // added.
            PanelWykresu.setLayout(new BoxLayout(PanelWykresu, BoxLayout.Y_AXIS));
            PanelWykresu.add("North", chartPanel2);

            // A drag zoom sets fixed axis ranges, which stay until AktualizacjaDB or a selection
            // change switches auto range back on.
            chartPanel2.setMouseZoomable(true);
            chartPanel2.setFillZoomRectangle(false);
            chartPanel2.setRefreshBuffer(true);

            log("Wykres");

            PanelObslugiWykresuCzasowego.setBackground(ApletUSER.KOLOR_TLA);

            JButton KL_TEMP = new JButton("");
            KL_TEMP.setToolTipText("Temperatury");
            KL_TEMP.setIcon(new ImageIcon(ApletUSER.class.getResource("/wykres.png")));
            KL_TEMP.setToolTipText("Wyb\u00f3r wy\u015bwietlanych przebieg\u00f3w temperatur.");
            KL_TEMP.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        // On a non-zero result from the dialog Aktualizacja(true) runs; when Check
                        // reports a changed selection it only re-filters the loaded series,
                        // without a query.
                        if (DialogWyboruTemperatur.Wyswietl() != 0) {
                            Aktualizacja(true);
                        }                      
                    } catch (Exception ien) {
                        log("ERROR KL_TEMP " + ien);
                    }
                }
            });

            JButton KL_ZAKRES = new JButton("Zakres");
            KL_ZAKRES.setToolTipText("Wyb\u00f3r zakresu wy\u015bwietlanych przebieg\u00f3w temperatur.");
            KL_ZAKRES.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                }
            });

            // DataWykresu starts at the moment of construction, so the first day shown is the
            // current one.
            DataWykresu = Kalendarz.getTime();
            KALENDARZ_PANEL = new JCalendarButton();
            KALENDARZ_PANEL.setTargetDate(DataWykresu);
            KALENDARZ_PANEL.setIcon(new ImageIcon(ApletUSER.class.getResource("/kalendarz.png")));
            KALENDARZ_PANEL.setToolTipText("Wyb\u00f3r dnia z kt\u00f3rego na by\u0107 wykres.");
            // Fires on any property change of the button; only Date values are taken, and only
            // while the panel is shown.
            KALENDARZ_PANEL.addPropertyChangeListener(
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent evt) {
                            if (isVisible() == true) {
                                if (evt.getNewValue() instanceof Date) {
                                    DataWykresu = (Date) evt.getNewValue();
                                    Kalendarz.setTime(DataWykresu);
                                    Aktualizacja(true);
                                    log("Kalendarz   data  " + DataWykresu);
                                }
                            }
                        }
                    });

            JButton KL_POPRZEDNI = new JButton("");
            KL_POPRZEDNI.setToolTipText("Wykres z poprzedniego dnia.");
            KL_POPRZEDNI.setIcon(new ImageIcon(ApletUSER.class.getResource("/strzalka_L.png")));
            KL_POPRZEDNI.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        // DAY_OF_YEAR stepping rolls over month and year ends, so going back from
                        // the first of a month lands on the last day of the previous month; the
                        // calendar button is then synced to the new day.
                        Kalendarz.add(Calendar.DAY_OF_YEAR, -1);
                        DataWykresu = Kalendarz.getTime();
                        KALENDARZ_PANEL.setTargetDate(DataWykresu);

                        log("getrANGE X" + axisX.getRange());
                        log("getRange Y" + axisY.getRange());

                        Aktualizacja(true);
                    } catch (Exception ien) {
                    }
                }
            });

            JButton KL_NASTEPNY = new JButton("");
            KL_NASTEPNY.setToolTipText("Wykres z nast\u0119pnego dnia.");
            KL_NASTEPNY.setIcon(new ImageIcon(ApletUSER.class.getResource("/strzalka_P.png")));
            KL_NASTEPNY.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        Kalendarz.add(Calendar.DAY_OF_YEAR, 1);
                        DataWykresu = Kalendarz.getTime();
                        KALENDARZ_PANEL.setTargetDate(DataWykresu);

                        Aktualizacja(true);
                    } catch (Exception ien) {
                    }
                }
            });

            JButton KL_ODSWIEZ = new JButton("");
            KL_ODSWIEZ.setToolTipText("Od\u015bwie\u017cenie wykresu.");
            KL_ODSWIEZ.setIcon(new ImageIcon(ApletUSER.class.getResource("/odswiez.png")));
            KL_ODSWIEZ.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        Aktualizacja(true);
                    } catch (Exception ien) {
                    }
                }
            });

            JButton KL_EXPORT = new JButton("");
            KL_EXPORT.setToolTipText("Eksport danych do pliku CSV.");
            KL_EXPORT.setIcon(new ImageIcon(ApletUSER.class.getResource("/export.png")));
            KL_EXPORT.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    try {
                        log("export");

                        // The suggested file name is built from the controller name and the
                        // displayed day as year_month_day, without zero padding.
                        Kalendarz.setTime(DataWykresu);
                        int dzien = Kalendarz.get(Calendar.DATE);
                        int miesiac = Kalendarz.get(Calendar.MONTH) + 1;
                        int rok = Kalendarz.get(Calendar.YEAR);

                        String data = rok + "_" + miesiac + "_" + dzien;
                        OknoPliku.setCurrentDirectory(new File("c:\\temperatury_" + data + ".csv"));
                        OknoPliku.setDialogTitle("Eksport danych do pliku");
                        OknoPliku.setSelectedFile(new File(ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa + "_temperatury_" + data + ".csv"));

                        // Approving only queues the export query through ZapisCSV; ZapisCSV_DB
                        // writes a file from such a result.
                        if (OknoPliku.showSaveDialog(ApletUSER.ramka) == JFileChooser.APPROVE_OPTION) {
                            ZapisCSV();
                        } else {
                            log("anulowano ZapiszPlik");
                        }

                        log("export...ok");

                    } catch (Exception Ex) {
                        log("esport error " + Ex);
                    }
                }
            });

            PanelObslugiWykresuCzasowego.setMaximumSize(new Dimension(1074, 30));
            PanelObslugiWykresuCzasowego.setMinimumSize(new Dimension(1074, 30));
            PanelObslugiWykresuCzasowego.setPreferredSize(new Dimension(1074, 30));

            // Left to right: previous day, series choice, refresh, export, calendar, next day.
            PanelObslugiWykresuCzasowego.add(KL_POPRZEDNI);
            PanelObslugiWykresuCzasowego.add(KL_TEMP);
            PanelObslugiWykresuCzasowego.add(KL_ODSWIEZ);
            PanelObslugiWykresuCzasowego.add(KL_EXPORT);

            PanelObslugiWykresuCzasowego.add(KALENDARZ_PANEL);

            PanelObslugiWykresuCzasowego.add(KL_NASTEPNY);

            PanelWykresu.add(PanelObslugiWykresuCzasowego);
            
            this.add("South", PanelWykresu);

            log("TemperaturyWykresowCzasowych: " + TemperaturyWykresowCzasowych);

            log("PanelObslugiWykresuCzasowego");

        } catch (Exception ex) {
            log("ERROR init_panel_wykresow_czasowych " + ex);
        }
    }

    /**
     * Rebuilds the series, the checkbox dialog and an empty dataset from the column list; name i
     * is the text before the i-th comma, so "t1,t2," with count 2 gives series t1 and t2. If the
     * list has fewer commas than the count, indexOf returns -1, substring throws, the rest of the
     * loop is skipped and the remaining slots stay null.
     */
    public void Opis() {
        try {
            log("OpisWykresowCzasowych " + LiczbaWczytanychTemperatur);
            log("OpisWykresowCzasowych   TemperaturyWykresowCzasowych: " + TemperaturyWykresowCzasowych);

            SerieTemperatur = new TimeSeries[LiczbaWczytanychTemperatur];
            DialogWyboruTemperatur = new APCheckBox(ApletUSER.Frame, LiczbaWczytanychTemperatur);
            // Emptied so series from an earlier call do not stay beside the new ones; every new
            // series is then added, whatever the checkbox state.
            datasetWykresowCzasowych.removeAllSeries();

        } catch (Exception ex) {
            log("OpisWykresowCzasowych1 " + ex);
        }

        try {

            String temp = TemperaturyWykresowCzasowych;
            String nazwa = "";

            for (int i = 0; i < LiczbaWczytanychTemperatur; i++) {
                nazwa = temp.substring(0, temp.indexOf(","));

                SerieTemperatur[i] = new TimeSeries(nazwa, Minute.class);
                datasetWykresowCzasowych.addSeries(SerieTemperatur[i]);
                DialogWyboruTemperatur.addChbox(nazwa);

                temp = temp.substring(temp.indexOf(",") + 1, temp.length());
            }

        } catch (Exception ex) {
            log("OpisWykresowCzasowych2 " + ex);
        }
    }

    /**
     * Requests data for DataWykresu, or only re-filters the visible series when the checkbox
     * selection changed. The SQL goes to the shared server with codes 200 and 201, and the rows
     * land in GLOBAL_CRS for AktualizacjaDB. A day is re-queried when it differs from the last
     * request, when Odswiez is true, or when it is the current day.
     */
    @Override
    public void Aktualizacja(boolean Odswiez) {

        String Pytanie = "";
        int i = 0;
        int dzien = 0;
        int miesiac = 0;
        int rok = 0;

        log("AktualizacjaWykresowCzasowych");

        // Called outside the try, so an exception from the dialog reaches the caller.
        boolean zmiana_temperatur = DialogWyboruTemperatur.Check();

        try {
            if (Odswiez == true) {
                FunOdswiezania = true;
            }

            // Selection changed: the dataset is rebuilt from the loaded series and the method
            // returns without a query, so kopia_* keep the last requested day.
            if (zmiana_temperatur == true) {

                datasetWykresowCzasowych.removeAllSeries();
                for (int k = 0; k < LiczbaWczytanychTemperatur; k++) {
                    if (zmiana_temperatur == true && DialogWyboruTemperatur.getChbox(k) == true) {
                        datasetWykresowCzasowych.addSeries(SerieTemperatur[k]);
                    }
                }

                ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
                log("AktualizacjaWykresowCzasowych DialogWyboruTemperatur..................");
                axisX.setAutoRange(true);
                axisY.setAutoRange(true);
                return;
            }

            // Local calendar shadowing the field, so the Kalendarz used by the arrow buttons is
            // not moved here.
            GregorianCalendar Kalendarz = new GregorianCalendar();
            Kalendarz.setTime(DataWykresu);
            dzien = Kalendarz.get(Calendar.DATE);
            miesiac = Kalendarz.get(Calendar.MONTH) + 1;
            rok = Kalendarz.get(Calendar.YEAR);

            // The current day always counts as a refresh, so every call that gets here for it
            // queues a query.
            if ((dzien == (new GregorianCalendar().get(Calendar.DATE)))
                    && (miesiac == (new GregorianCalendar().get(Calendar.MONTH) + 1))
                    && (rok == (new GregorianCalendar().get(Calendar.YEAR)))) {
                Odswiez = true;
                log("wykres z bie\u017c\u0105cego dnia");
            }

            // Non-short-circuit | is used, but every operand is a plain comparison, so the result
            // equals that of ||.
            if ((dzien != kopia_dzien) | (miesiac != kopia_miesiac) | (rok != kopia_rok) | (Odswiez == true)) {

                // Selects the listed columns followed by czas, from the table named after the
                // controller type, for the lower-cased controller name and a year-month-day date
                // without zero padding.
                Pytanie = "SELECT " + TemperaturyWykresowCzasowych + "czas FROM temperatury_"
                        + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                        + " WHERE nazwa_ster='" + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase() + "'"
                        + " AND data='" + rok + "-" + miesiac + "-" + dzien + "'";

                ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0, 200, 201, Pytanie));
                log("aktualizacja wykres\u00f3w: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);

            }

            // Stored even when no query was queued, so the next request for the same day is
            // skipped unless it is a refresh or the current day.
            kopia_dzien = dzien;
            kopia_miesiac = miesiac;
            kopia_rok = rok;
            LiczbaOdczytanychPunktowTemperatur = i;

            ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
            log("AktualizacjaWykresowCzasowych..................");

        } catch (Exception ex) {
            log("ERROR AktualizacjaWykresow(WYKRESY CZASOWE):\n" + ex);
        }

    }

    /**
     * Reads the query result from GLOBAL_CRS into the series, re-attaches the checked ones and
     * redraws once. Returns true unless an exception escaped a whole row or the outer steps; a bad
     * single value only sets Errorik and is logged. Must run off the event dispatch thread, since
     * SwingUtilities.invokeAndWait throws an Error there. The cursor is closed at the end, after
     * success as well as caught exceptions.
     */
    public boolean AktualizacjaDB() {

        boolean Stat = false;

        String czas = "";

        double s1 = 0;
        int i = 0;
        int dzien = 0;
        int miesiac = 0;
        int rok = 0;
        boolean Errorik = false;

        try {

            ApletUSER.LabelStatus.setText("Aktualizacja wykresu czasowego...");

            ApletUSER.SerwerMDB.LicznikAktualizacjiWykresow = 0;
            Date d1 = (new GregorianCalendar().getTime());
            Date d_start = (new GregorianCalendar().getTime());
            log("aktualizacja wykres\u00f3w czasowych db");

            log("LiczbaWczytanychTemperatur = " + LiczbaWczytanychTemperatur);

            // No paint of the chart sees its series half changed: a paint under way ends first,
            // and the chart is redrawn once, after its series are back (setNotify(true) below).
            WykresCzasowy.setNotify(false);
            SwingUtilities.invokeAndWait(() -> { });

            try {

                for (int k = 0; k < LiczbaWczytanychTemperatur; k++) {
                    // Each series is cleared under its own lock, the same one taken when points
                    // are added below.
                    synchronized (SerieTemperatur[k]) {
                        SerieTemperatur[k].clear();
                    }
                }
                log("czyszczenie wykres\u00f3w czasowch....ok");
            } catch (Exception ex3) {
                log("czyszczenie wykresu czasowego " + ex3);
            }

            // The title uses the day last requested in Aktualizacja (kopia_*), not DataWykresu.
            WykresCzasowy.setTitle("Temperatury z dnia " + kopia_dzien + "." + kopia_miesiac + "." + kopia_rok + " ,  obiekt: " + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa);
            // Series are detached while refilled, so the dataset sees no per-point changes; the
            // checked ones are added back after the loop.
            datasetWykresowCzasowych.removeAllSeries();

            boolean error = false;

            while (ApletUSER.SerwerMDB.GLOBAL_CRS.next()) {
                try {
                    try {
                        // One millisecond per row, so 1440 rows add about 1.4 seconds.
                        Thread.sleep(1);
                    } catch (Exception ex) {
                    }

                    czas = ApletUSER.SerwerMDB.GLOBAL_CRS.getString("czas");

                    Kalendarz.setTime(DataWykresu);

                    dzien = Kalendarz.get(Calendar.DATE);
                    miesiac = Kalendarz.get(Calendar.MONTH) + 1;
                    rok = Kalendarz.get(Calendar.YEAR);
                    // The point time joins the date of DataWykresu with the hour from characters
                    // 0-1 and the minute from 3-4 of czas, e.g. "14:35:..." gives 14:35; Minute
                    // below truncates to the minute, so the seconds value does not move the point.
                    d1 = (new GregorianCalendar(rok, miesiac - 1, dzien,
                            Integer.parseInt(czas.substring(0, 2)),
                            Integer.parseInt(czas.substring(3, 5)),
                            Integer.parseInt(czas.substring(6, 7)))).getTime();

                    // The first row's time is kept only for the log.
                    if (i == 0) {
                        d_start = d1;
                        log("start=" + d_start);
                    }

                    i++;

                    for (int k = 0; k < LiczbaWczytanychTemperatur; k++) {
                        try {
                            // Column k+1 holds temperature k as an integer in tenths, so 215 is
                            // plotted as 21.5; addOrUpdate replaces an earlier value in the same
                            // minute.
                            s1 = ApletUSER.SerwerMDB.GLOBAL_CRS.getInt(k + 1);

                            synchronized (SerieTemperatur[k]) {
                                SerieTemperatur[k].addOrUpdate(new Minute(d1), s1 / 10);
                            }
                        
                        } catch (Exception ex2) {
                            // A bad value skips only that column in this row and does not change
                            // the return value.
                            log("Error p\u0119tli k " + czas + " SerieTemperatur " + k + " - " + ex2);
                            Errorik = true;
                            
                        }
                    }

                } catch (Exception ex2) {
                    // A failure outside the column loop, such as a czas too short to parse, marks
                    // the whole load as failed.
                    log("ERROR1 AktualizacjaWykresowCzasowychDB 1 " + ex2);
                    error = true;
                }

                ApletUSER.LabelStatus.setText("Aktualizacja wykresu czasowego..." + i);

            }

            if (Errorik == true) {
                log("AktualizacjaWykresowCzasowychDB   B\u0141\u0118DY");
            }

            log("d1= "+d1);
            
            if (i > 0) {
                // Average spacing in minutes, divided as integers before the cast, e.g. 288 points
                // give 5.0.
                log("Ilo\u015b\u0107 punkt\u00f3w: " + i + ", zapis dobowy co  " + (double) (1440 / i) + " minut");
            } else {
                // While the message waits, the emptied chart of that day is shown.
                WykresCzasowy.setNotify(true);
                JOptionPane.showMessageDialog(null, "Brak danych w bazie");
                WykresCzasowy.setNotify(false);
                SwingUtilities.invokeAndWait(() -> { });
            }

            // Only checked series are re-attached; unchecked ones keep their points for a later
            // selection change.
            for (int k = 0; k < LiczbaWczytanychTemperatur; k++) {
                if (DialogWyboruTemperatur.getChbox(k) == true) {
                    datasetWykresowCzasowych.addSeries(SerieTemperatur[k]);
                }
            }

            log("DialogZakresu.Auto" + DialogZakresu.Auto);
            // A refresh puts both axes back on auto range, undoing a mouse zoom; without one the
            // date axis keeps its current range.
            if (FunOdswiezania == true) {
                FunOdswiezania = false;
                axisY.setAutoRange(true);
                axisX.setAutoRange(true);
            }
            // Auto is forced true before the test, so the value axis is fetched again and set to
            // auto range after every load.
            DialogZakresu.Auto = true;
            
            if (DialogZakresu.Auto == true) {
                log("DialogZakresu.Auto");
                XYPlot plot = WykresCzasowy.getXYPlot();

                axisY = plot.getRangeAxis();
            }
            
            axisY.setAutoRange(DialogZakresu.Auto);

            if (error == false) {
                Stat = true;
            }

        } catch (Exception ex) {
            log("ERROR2  AktualizacjaWykresowCzasowychDB 2 " + ex);
        }
        
        try {
            // Redraws once with the complete series; kept in its own try so the cursor close below
            // still runs.
            WykresCzasowy.setNotify(true);
            PanelObslugiWykresuCzasowego.setVisible(true);
        } catch (Exception ex_10) {
           
        }
        
        try {
            ApletUSER.SerwerMDB.GLOBAL_CRS.close();
        } catch (Exception clo) {
            log("Error...SerwerMDB.GLOBAL_CRS " + clo);
        }

        log("AktualizacjaWykresowCzasowychDB 3 " + Stat);
        return Stat;
    }

    /**
     * Queues the same query as Aktualizacja for DataWykresu, with code 207 instead of 201. Returns
     * true once the request is queued, not when a file exists.
     */
    public boolean ZapisCSV() {
        boolean status = false;

        try {
            log("ZapisDanychDoPlikuCSV");
            Kalendarz.setTime(DataWykresu);
            int dzien = Kalendarz.get(Calendar.DATE);
            int miesiac = Kalendarz.get(Calendar.MONTH) + 1;
            int rok = Kalendarz.get(Calendar.YEAR);

            String Pytanie = "SELECT " + TemperaturyWykresowCzasowych + "czas FROM temperatury_"
                    + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ
                    + " WHERE nazwa_ster='" + ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Nazwa.toLowerCase() + "' AND data='" + rok
                    + "-" + miesiac + "-" + dzien + "'";

            ApletUSER.SerwerMDB.AddPriorRozkaz(new USERRozkaz(0, 200, 207, Pytanie));

            status = true;

        } catch (Exception ex) {
            log("ERROR ZapisDanychDoPlikuCSV " + ex);
        }

        return status;
    }

    /**
     * Writes the rows in GLOBAL_CRS to NazwaPliku as semicolon-separated text, replacing any
     * existing file: a header data;czas; plus each checked column name, then per row the date of
     * DataWykresu, czas and the checked values. The cursor is closed afterwards either way;
     * returns true only when every row was written and the file closed.
     */
    public boolean ZapisCSV_DB(File NazwaPliku) {

        boolean status = false;
        PrintWriter plik = null;

        String Opis = "";
        String data = "";
        String temp = "";
        double s1 = 0;

        try {
            log("ZapisDanychDoPlikuCSV");

            plik = new PrintWriter(new FileWriter(NazwaPliku, false));

            String czas = "";
            Kalendarz.setTime(DataWykresu);
            int dzien = Kalendarz.get(Calendar.DATE);
            int miesiac = Kalendarz.get(Calendar.MONTH) + 1;
            int rok = Kalendarz.get(Calendar.YEAR);

            data = rok + "-" + miesiac + "-" + dzien;

            Opis = "data;czas;";
            temp = TemperaturyWykresowCzasowych;

            // Same name parsing as Opis; temp advances past every name, checked or not, so the
            // header stays aligned with index k.
            for (int k = 0; k < LiczbaWczytanychTemperatur; k++) {
                if (DialogWyboruTemperatur.getChbox(k) == true) {
                    Opis += temp.substring(0, temp.indexOf(",")) + ";";
                }
                temp = temp.substring(temp.indexOf(",") + 1, temp.length());
            }
            plik.println(Opis);
            log("opis " + Opis);

            while (ApletUSER.SerwerMDB.GLOBAL_CRS.next()) {
                // czas is the last column, right after the temperature columns, matching the
                // SELECT order.
                czas = ApletUSER.SerwerMDB.GLOBAL_CRS.getString(LiczbaWczytanychTemperatur + 1);
                Opis = data + ";" + czas + ";";

                for (int k = 0; k < LiczbaWczytanychTemperatur; k++) {

                    // Every column is read but only checked ones are written; values are tenths
                    // with the decimal point turned into a comma, so 215 is written as 21,5 and
                    // 200 as 20,0.
                    s1 = ApletUSER.SerwerMDB.GLOBAL_CRS.getInt(k + 1);

                    if (DialogWyboruTemperatur.getChbox(k) == true) {
                        temp = "" + (s1 / 10);
                        temp = temp.replace('.', ',');
                        Opis += temp + ";";
                    }
                }

                plik.println(Opis);
                log("opis " + Opis);
            }

            plik.close();
            status = true;

        } catch (Exception ex) {
            log("ERROR ZapisDanychDoPlikuCSV " + ex);
            if (plik != null) {
                plik.close();
            }
        }

        try {
            ApletUSER.SerwerMDB.GLOBAL_CRS.close();
        } catch (Exception ex) {
        }

        return status;
    }

    /**
     * Creates the save dialog, called once from the constructor, and sets FiltrPlikow as its file
     * filter.
     */
    public void OknoDialogowePliku() {

        try {
            log("OknoDialogowePliku...");
            OknoPliku = new JFileChooser();
            log("OknoDialogowePliku...1");
            log("OknoDialogowePliku...2");

            FiltrPlikow filtr = new FiltrPlikow();
            log("OknoDialogowePliku...3");
            OknoPliku.setFileFilter(filtr);

            log("OknoDialogowePliku...OK");
        } catch (Exception ex) {
            log("ERROR OknoDialogowePliku..." + ex);
        }

    }

    /**
     * Prints the message to standard output prefixed with the class name; an exception from
     * printing is ignored.
     */
    public void log(String msg) {

        try {
            System.out.println("JWykresCzasowyPanel " + msg);
        } catch (Exception ex) {

        }
    }

}
