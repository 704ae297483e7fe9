/*
 * Runs as a Swing applet that starts a communication server object on its own thread, registers
 * one controller with it, registers that controller's parameters and then lays those parameters
 * out on numbered panels. Nearly all state is static and shared, so SerwerMDB and STER are read by
 * every later method, and the int fields at the end start as register numbers but are overwritten
 * with the ids that AddParametr returns. init fixes the order: server, controller, parameters,
 * panels, key panel, and only then is the root panel shown. Static refresh methods re-read
 * controller values to show only the chosen day's program rows and to bound setpoints, while
 * ObslugaFunkcjiDB runs database steps on a worker thread locked on the server's shared result
 * set, with a 30 second limit.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.net.ServerSocket;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.chart.plot.JThermometer;
import org.jfree.chart.plot.ThermometerPlot;

public class ApletUSER extends JApplet
{
    //******************************* USTAWIENIA APLIKACJI - SPRAWDZIC DOKLADNIE
    public static String	TYP_APLIKACJI			= "atto_m1k"; // atto_m1k
    /**
     * Passed together with port 9020 to the USERSystem constructor in init; both entries currently
     * hold the same host, so changing one without the other gives the server two different
     * targets.
     */
    static String[]		ADRES_LOG_SER			= {"203.0.113.10", "203.0.113.10"};
    
    
    ////////// RODZAJE SKLADOWYCH APLIKACJI (czy maja dzialac i byc widoczne)
    public static boolean	TRYB_BASIC 			    = true;
    /**
     * Read by init only when TRYB_BASIC is false; it then opens oknoWizual's parameter edit dialog
     * before the components load and the add-component window after they load, so it also needs
     * oknoWizual to exist.
     */
    public static boolean   TRYB_EDYCJI_APLIKACJI   = false;	// ladowanie modulu edycyjnego
    public static boolean	TRYB_TESTU_APLIKACJI    = false;	// ladowanie danych testowych
    /**
     * Also read only when TRYB_BASIC is false; when true, init asks oknoWizual to load its
     * components between the two edit steps gated by TRYB_EDYCJI_APLIKACJI.
     */
    public static boolean  	TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH = true;	// ladowanie grafik
    
    
    /**
     * Set in init from the applet parameter "Lista" and used by destroy as a plain string prefix,
     * so to name a file inside a directory it must end with a path separator; for example
     * "C:\\dane\\" gives "C:\\dane\\stat.dat", while "C:\\dane" gives "C:\\danestat.dat".
     */
    public static String KatalogRoboczy = "";
    public static String KluczAplikacji 		= "FRISKO_PG_MR36-M1_22.12.2008";
    public static String NazwaAplikacji 		= "FRISKO PG MR36_M1";
    //********************************************************************
    
    public static USERSystem SerwerMDB = null;
    public static ServerSocket Klient = null;
    
    
    public static String NazwaSterownika = "";
    public static String UzytkownikSterownika = "";
    public static String HasloUzytkownika = "";
    
    /**
     * Created only by init_panele when TRYB_BASIC is false; init calls its methods under the same
     * condition and only after init_panele has run, so in basic mode it stays null and must not be
     * touched.
     */
    public static WizualPanel oknoWizual = null;
    
    //******************************************************************************************
    
    
    public static final int ROZ_APLETU_W	= 1240;
    /**
     * The applet, Frame and ramka all take this 1240 by 640 size; the panel sizes below are
     * measured against it.
     */
    public static final int ROZ_APLETU_H	= 640;
    public static Color KOLOR_TLA			= Color.white;
    
    /**
     * The status bar is 12 pixels narrower than the applet and 30 high, so with the 590-high main
     * panel the two stack to 620 of the 640 available.
     */
    public static final int ROZ_PSTAT_W		= 1228;
    public static final int ROZ_PSTAT_H		= 30;
    
    public static final int ROZ_PKLAW_W		= 130;
    /**
     * The key panel's 130 width plus the main panel's 1090 gives 1220, which leaves 20 of the 1240
     * for borders and gaps so both can sit on one row.
     */
    public static final int ROZ_PKLAW_H		= 590;
    public static final int ROZ_KLAW_W		= 120;
    public static final int ROZ_KLAW_H		= 24;
    
    /**
     * init pins PanelGlowny to exactly this size; the graph area sized below must fit inside it.
     */
    public static final int ROZ_PGL_W		= 1090;
    public static final int ROZ_PGL_H		= 590;
    
    /**
     * The graph area sits 10 narrower and 20 lower than the main panel; init_panele makes
     * oknoWizual another 15 narrower and 40 lower than this, so it ends at 1065 by 530.
     */
    public static final int ROZ_PGRAF_W		= 1080;
    public static final int ROZ_PGRAF_H		= 570;
    
    /**
     * Copied from APParUSER once, when this class is initialised, so a later reassignment of
     * APParUSER.K_OPIS_PAR is not seen here.
     */
    static Color K_OPIS			= APParUSER.K_OPIS_PAR;
    public static final int	FONT_OPIS_SIZE	= 16;
    /**
     * Plain 16-point Arial, used with K_OPIS in the empty TitledBorders of PanelGlowny and
     * PanelStatusu so that any title set on them later is drawn in this font and colour.
     */
    static Font 			FONT_OPIS		= new Font("Arial", Font.PLAIN ,FONT_OPIS_SIZE);
    
    public static final int	FONT_PAR_SIZE	= 14;
    /**
     * Like K_OPIS, taken from APParUSER once at class initialisation.
     */
    static Font				FONT_PAR		= APParUSER.FONT_OPIS_PAR;
    
    static final int FontSize = 14;
    
    public static JFrame Frame 						= new JFrame();
    /**
     * Root panel added to the applet's content pane; every visible panel is added to it, and init
     * keeps it hidden until setup ends.
     */
    public static JPanel ramka;
    /**
     * Pinned at 1090 by 590 and hidden in init; this class adds nothing into it.
     */
    public static JPanel PanelGlowny 				= null;
    /**
     * Built by init only after init_panele has created the panels, and placed third in ramka,
     * after PanelLogowania and PanelGlowny.
     */
    public static JPanelKlawiszy PanelKlawiszy		= null;
    public static JPanelLogowania PanelLogowania	= null;
    
    
    /**
     * Panel number 0: in basic mode it lists the six input and output parameters, otherwise it
     * wraps oknoWizual.
     */
    public static JParamPanel PanelWizualizacji		= null;
    public static final int MaxParamPanel = 20;
    /**
     * Looked up by a panel's Numer in AktualizacjaKomponentow; init_panele hands out numbers 0 to
     * 6 and InitPanelTermometrow uses 11, all below MaxParamPanel of 20. This class never stores
     * into the array, so the slot a lookup uses must already be filled when
     * AktualizacjaKomponentow runs.
     */
    public static JParamPanel [] Panele	= new JParamPanel[MaxParamPanel];
    
    /**
     * Panel number 1, holding TZAD and TRYB.
     */
    private static JParamPanel SMPanelNastawy;
    /**
     * Panel number 2, the only panel init_panele builds with its first flag true; it holds the ten
     * parameters registered with their first flag true.
     */
    private static JParamPanel SMPanelParametry;
    /**
     * Panel number 3, with the day selector, the copy target and all seven days of start times,
     * setpoints and end entries.
     */
    private static JParamPanel SMPanelProgramow;	// temperaturowe
    /**
     * Panel number 4, created by InitPanelWykresowCzasowych; OdczytListyTemperaturDB writes its
     * temperature count and list, and ObslugaFunkcjiDB codes 201, 205 and 207 work through it.
     */
    public static JWykresCzasowyPanel PanelWykresowCzasowych = null;
    /**
     * Created only by InitPanelWykresowSrednich, which init_panele does not call; methods here
     * that touch it do so inside try blocks and log an error while it is null.
     */
    public static JWykresSrednichPanel PanelWykresowSrednich = null;
    /**
     * Created only by InitPanelZmianyParametrow; ObslugaFunkcjiDB code 208 works through it.
     */
    public static JZmianyParametrowPanel PanelZmianyParametrow = null;
    /**
     * Panel number 5 when built by init_panele; ObslugaFunkcjiDB code 209 works through it.
     */
    public static JAwariaPanel PanelAwarii = null;	
    /**
     * Panel number 6 when built by init_panele; AktualizacjaPaneli refreshes it only while it is
     * visible.
     */
    public static JOdczytuStatusPanel PanelOdczytuStatusu = null;
    
    /**
     * InitPanelTermometrow stores a JWykresPanel here, which compiles only because that type is
     * assignable to JParamPanel; CzyszczenieTermometrow checks its visibility before touching the
     * thermometers.
     */
    private static JParamPanel PanelCzujnikow;
    
    // Indywidualne definicje
    
    public static int STER = 0;
    
    /**
     * Pinned in init to 1228 by 30 and added last to ramka.
     */
    public static JPanel PanelStatusu	= new JPanel();
    public static String StatusTxt;
    /**
     * OdczytListyTemperaturDB writes progress text here while it reads the temperature list.
     */
    public static JLabel LabelStatus 	= new JLabel("");
    
    public static JFileChooser OknoPliku;
	/**
	 * These three thermometers stay null until InitPanelTermometrow runs; CzyszczenieTermometrow
	 * relies on its catch for that case.
	 */
	static JThermometer thermoTzew = null;
	static JThermometer thermoTco = null;
	static JThermometer thermoTwew = null;

    static Date DataWykresu;
    static int kopia_dzien = 0;
    static int kopia_miesiac = 0;
    static int kopia_rok = 0;
    /**
     * Result of the last ObslugaFunkcjiDB call, written by its worker thread and read by the
     * calling thread after the join.
     */
    static boolean StatDB;
    /**
     * After ObslugaFunkcjiDB returns, true means the worker thread ended within the 30 second
     * limit; the caller sets it from the thread's liveness.
     */
    static boolean TimeDB;
    /**
     * init creates this directory if it is missing; File.mkdir creates only the last path level,
     * so the parent must already exist.
     */
    static String KATALOG_ROBOCZY = "C:\\FriskoOnline";

    // INICJALIZACJA //////////////////////////////////////
    @Override
    public void init() // metoda wywolywana przy starcie
    {
        // Builds the root panel, the fixed-size main and status panels, the server and its
        // controller, the parameters and the panels, in that order, because init_parametryMDB
        // needs STER and init_panele needs the ids that init_parametryMDB stores; ramka stays
        // hidden until the last step.
        log("init...");
        try
        {
            // An empty parameter leaves KatalogRoboczy empty; a missing one makes getParameter
            // return null, equals then throws, and the silent catch keeps the value KatalogRoboczy
            // already had.
            String Nazwa = this.getParameter("Lista");
            if(Nazwa.equals("")) KatalogRoboczy = "";
            else KatalogRoboczy = Nazwa;
        }
        catch(Exception e)
        {
        }
        
        // The JFrame only gets its size here; init adds nothing to it.
        Frame.setSize(ROZ_APLETU_W, ROZ_APLETU_H);
        setSize(ROZ_APLETU_W, ROZ_APLETU_H);
        
        ramka = new JPanel();
        ramka.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        ramka.setSize(ROZ_APLETU_W, ROZ_APLETU_H);
        ramka.setBackground(KOLOR_TLA);
        getContentPane().add(ramka);
        
        try
        {
            // Pauses the thread running init for 200 ms; an interruption is ignored and setup
            // simply continues.
            Thread.sleep(200);
        }
        catch(Exception e)
        {
        }
        
        PanelGlowny= new JPanel();
        // Setting maximum, minimum and preferred size to the same 1090 by 590 asks any layout
        // manager that honours these hints to keep the panel at exactly that size.
        PanelGlowny.setMaximumSize(new Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setMinimumSize(new Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setPreferredSize(new Dimension(ROZ_PGL_W, ROZ_PGL_H));
        PanelGlowny.setBackground(KOLOR_TLA);
        // The border has an empty title but carries FONT_OPIS and K_OPIS, so a title set on it
        // later is drawn with them.
        PanelGlowny.setBorder(new TitledBorder(null,"",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, FONT_OPIS,K_OPIS));
        PanelGlowny.setVisible(false);
        
        // Created before the server starts and placed first in ramka.
        PanelLogowania = new JPanelLogowania();
        
        
        
        // Same three-way size pinning as PanelGlowny, here at 1228 by 30.
        PanelStatusu.setMaximumSize(new Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setMinimumSize(new Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setPreferredSize(new Dimension(ROZ_PSTAT_W, ROZ_PSTAT_H));
        PanelStatusu.setBorder(new TitledBorder(null,"",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, FONT_OPIS,K_OPIS));
        PanelStatusu.setBackground(KOLOR_TLA);
        LabelStatus.setBackground(KOLOR_TLA);
        PanelStatusu.add(LabelStatus,BorderLayout.WEST);
        PanelStatusu.setVisible(true);

///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        // uruchomienie serwera modbus
        
        try
        {
            // If anything in this block throws, only one line is logged and init goes on; with
            // SerwerMDB left null, init_parametryMDB and init_panele then fail inside their own
            // try blocks and just log errors.
            SerwerMDB = new USERSystem(ADRES_LOG_SER,9020);
            // The server runs as a Runnable on its own new thread, so init continues while that
            // thread works.
            new Thread(SerwerMDB).start();
            // Must follow the construction above because it registers the controller on SerwerMDB
            // and sets STER.
            init_sterowniki();
        }
        catch(Exception e)
        {
            log("ERROR init SerwerMDB");
        };
        
        // Must come before init_panele, which fetches each parameter by the id this call stores in
        // the static fields.
        init_parametryMDB();
        init_panele();
        
        PanelKlawiszy	= new JPanelKlawiszy();
        
        // Added in this order, so ramka lays out the login, main, key and status panels in that
        // sequence.
        ramka.add(PanelLogowania);
        ramka.add(PanelGlowny);
        ramka.add(PanelKlawiszy);
        ramka.add(PanelStatusu);
        // Kept hidden while the visualisation and directory steps run; init shows it again as its
        // last step.
        ramka.setVisible(false);
        
        // Relies on oknoWizual, which init_panele creates only in this same non-basic mode; these
        // calls sit outside any try, so an exception here leaves init before ramka is shown.
        if(!TRYB_BASIC)   // z WIZUALIZACJA sieci
        {
            if(TRYB_EDYCJI_APLIKACJI) oknoWizual.DialogEditPar();
            if(TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH) oknoWizual.LadujKomponenty();
            if(TRYB_EDYCJI_APLIKACJI) oknoWizual.OknoDodawaniaKomponentow();
        }
        
        try
        {
            // Uses the fixed path KATALOG_ROBOCZY, not KatalogRoboczy from the applet parameter; a
            // failure here is logged and init still shows the panels.
            File plikcsv = new File(KATALOG_ROBOCZY);
            if(!plikcsv.exists())
            {
                plikcsv.mkdir();
                log("Utworzono katalog "+KATALOG_ROBOCZY);
            }
        }
        catch(Exception exc)
        {
            log("Błąd tworzenia katalogu "+KATALOG_ROBOCZY+" "+exc);
        }
        
        ramka.setVisible(true);
    }


/**
 * Registers one controller with the server, passing 4005, and keeps the returned handle in STER;
 * every AddParametr and getValue call in this class passes STER.
 */
private void init_sterowniki()
{
    STER = SerwerMDB.AddSterownik(4005);
}

/**
 * Registers every parameter and replaces each static id field with the value AddParametr returns,
 * so afterwards those fields hold the server's ids rather than their initial numbers; each call
 * also passes the matching ATTO_M1K register constant. If one call throws, the rest are skipped,
 * one fixed line is logged, and the fields not yet reached keep their initial values.
 */
public void init_parametryMDB()
{
    try
    {
        // Two AddParametr overloads appear: one takes an int array of raw values and a label array
        // of the same length, the other a unit text, a register, a minimum, a maximum and a last
        // int. Here raw 0 and 1 map to the two labels.
        WEBIN1 = SerwerMDB.AddParametr(STER,false, false, true, "Wejście Bin1", new int[]{0, 1}, new String[]{"Rozwarte", "Zwarte"}, ATTO_M1K.WEBIN1);
        WEBIN2 = SerwerMDB.AddParametr(STER,false, false, true, "Wejście BIn2", new int[]{0, 1}, new String[]{"Rozwarte", "Zwarte"}, ATTO_M1K.WEBIN2);
        TEMP = SerwerMDB.AddParametr(STER, false, false, true, "Zmierzona temperatura", "\260C", ATTO_M1K.TEMP, -300, 2800, 1);
        ZADTEMP = SerwerMDB.AddParametr(STER, false, false, true, "Zadana temperatura", "\260C", ATTO_M1K.ZADTEMP, -300, 2800, 1);
        // Raw values 1 and 100 share one label, so either reading shows the same text.
        POMPA = SerwerMDB.AddParametr(STER,false, false, true, "Pompa", new int[]{0, 1, 100}, new String[]{"Wyłączona", "Załączona", "Załączona"}, ATTO_M1K.POMPA);
        ZAWOR = SerwerMDB.AddParametr(STER,false, false, true, "Zawór", new int[]{0, 1, 2}, new String[]{"Stop", "Otwieranie", "Zamykanie"}, ATTO_M1K.ZAWOR);

        // The range -250 to 2800 is ten times the -25 to 280 given to TEMPMIN and TEMPMAX;
        // AktualizacjaZakresowKomponentow later narrows it to ten times the controller's current
        // TEMPMIN and TEMPMAX.
        TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana ", "\260C", ATTO_M1K.TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(TZAD,"Zadana wartość temperatury przy zwartym wejściu WeBin2.");
        
        TRYB = SerwerMDB.AddParametr(STER,false, true, true, "Tryb pracy", new int[]{0, 1}, new String[]{"Stop", "Praca"}, ATTO_M1K.TRYB);
        SerwerMDB.setParametrHelp(TRYB,"Tryb pracy regulatora.");
        
        // GODZINY, MINUTY and DZIEN are the only entries registered with their third flag false,
        // and init_panele places none of them on a panel.
        GODZINY = SerwerMDB.AddParametr(STER,false, true, false, "Czas-godziny", " :", ATTO_M1K.GODZINY, 0, 23, 3);  
        SerwerMDB.setParametrHelp(GODZINY,"Godziny bieżącego czasu dnia.");
        
        MINUTY = SerwerMDB.AddParametr(STER,false, true, false, "Czas-minuty", "", ATTO_M1K.MINUTY, 0, 59, 3);
        SerwerMDB.setParametrHelp(MINUTY,"Minuty bieżącego czasu dnia.");
        
        DZIEN = SerwerMDB.AddParametr(STER,false, true, false, "Dzień", new int[]{0, 1, 2, 3, 4, 5, 6}, new String[]{"Poniedziałek", "Wtorek", "Środa", "Czwartek", "Piątek", "Sobota", "Niedziela"}, ATTO_M1K.DZIEN);
        SerwerMDB.setParametrHelp(DZIEN,"Bieżący dzień tygodnia.");
        
        // The first flag is true only for the ten entries from TEMPMIN to DELTAT, exactly the ones
        // init_panele places on SMPanelParametry.
        TEMPMIN = SerwerMDB.AddParametr(STER,true, true, true, "Temp. minimalna", "\260C", ATTO_M1K.TEMPMIN, -25, 280, 0);
        SerwerMDB.setParametrHelp(TEMPMIN,"Dolne ograniczenie zadanych temperatur.");
        TEMPMAX = SerwerMDB.AddParametr(STER,true, true, true, "Temp. maksymalna", "\260C", ATTO_M1K.TEMPMAX, -25, 280, 0);
        SerwerMDB.setParametrHelp(TEMPMAX,"Górne ograniczenie zadanych temperatur.");
        ALARML = SerwerMDB.AddParametr(STER,true, true, true, "Alarm - temp. min", "\260C", ATTO_M1K.ALARML,-25, 280, 0);
        SerwerMDB.setParametrHelp(ALARML,"Dolny próg alarmowy");
        ALARMH = SerwerMDB.AddParametr(STER,true, true, true, "Alarm - temp. max", "\260C", ATTO_M1K.ALARMH,-25, 280, 0);
        SerwerMDB.setParametrHelp(ALARMH,"Górny próg alarmowy.");
        KP = SerwerMDB.AddParametr(STER,true, true, true, "Kp", "", ATTO_M1K.KP, 10, 100, 1);
        SerwerMDB.setParametrHelp(KP,"Wzmocnienie regulatora PI.");
        TI = SerwerMDB.AddParametr(STER,true, true, true, "Ti", "s", ATTO_M1K.TI, 0, 999, 0);
        SerwerMDB.setParametrHelp(TI,"Czas całkowania regulatora PI.");
        TPS = SerwerMDB.AddParametr(STER,true, true, true, "TPS", "s", ATTO_M1K.TPS, 0, 999, 0);
        SerwerMDB.setParametrHelp(TPS,"Czas przejścia siłownika zaworu.");
        WYBIEGP = SerwerMDB.AddParametr(STER,true, true, true, "Wybieg pompy", "minut", ATTO_M1K.WYBIEGP, 0, 99, 0);
        SerwerMDB.setParametrHelp(WYBIEGP,"Wybieg pompy obiegowej.");
        STATUSOBW = SerwerMDB.AddParametr(STER,true, true, true, "Status obwodu", new int[]{0, 1}, new String[]{"Normalny", "Priorytetowy"}, ATTO_M1K.STATUSOBW);
        SerwerMDB.setParametrHelp(STATUSOBW,"Status obsługiwanego obwodu.");
        DELTAT = SerwerMDB.AddParametr(STER,true, true, true, "Delta Temp.", "\260C", ATTO_M1K.DELTAT, 0, 20, 0);
        SerwerMDB.setParametrHelp(DELTAT,"Wymagane przewyższenie/obniżenie temperatury na zasinalniu nad wartościa zadaną.");

        // Programy
        PRGDZIEN = SerwerMDB.AddParametr(STER,false, true, true, "Dzień tygodnia", new int[]{0, 1, 2, 3, 4, 5, 6}, new String[]{"Poniedziałek", "Wtorek", "Środa", "Czwartek", "Piątek", "Sobota", "Niedziela"}, ATTO_M1K.PRGDZIEN);
        SerwerMDB.setParametrHelp(PRGDZIEN,"Dzień tygodnia na który wyświetlany jest program dobowy.");
        // KOPIUJ has eight raw values: 0 to 6 name the days and 7 carries the prompt label.
        // PRGDZIEN, registered just above, uses 0 to 6 for Monday to Sunday, the values
        // AktualizacjaKomponentow tests.
        KOPIUJ = SerwerMDB.AddParametr(STER,false, true, true, "Kopiowanie programu", new int[]{0, 1, 2, 3, 4, 5, 6, 7}, new String[]{"Poniedziałek", "Wtorek", "Środa", "Czwartek", "Piątek", "Sobota", "Niedziela", "Wybierz dzień tygodnia"}, ATTO_M1K.KOPIUJ);
        SerwerMDB.setParametrHelp(KOPIUJ,"Wybór dnia tygodnia do którego będzie skopiowany wyświetlany program dobowy.");
        
        // From here each day gets eleven entries in a fixed order: start 1, setpoint 1, and so on
        // to start 5, setpoint 5, then the end entry; seven days give 77 entries, Monday first.
        // Each day's first start and its end entry are registered with the second flag false, the
        // others true.
        PN1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.PN1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PN1P,"Godziny początku 1 przedziału czasowego.");
        PN1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.PN1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PN1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        PN2P =SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.PN2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PN2P,"Godziny początku 2 przedziału czasowego.");
        PN2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.PN2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PN2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        PN3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.PN3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PN3P,"Godziny początku 3 przedziału czasowego.");
        PN3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.PN3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PN3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        PN4P =SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.PN4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PN4P,"Godziny początku 4 przedziału czasowego.");
        PN4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.PN4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PN4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        PN5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.PN5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PN5P,"Godziny początku 5 przedziału czasowego.");
        PN5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.PN5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PN5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        // The end entry uses the same 0 to 6203 range as the start times and is labelled as the
        // end of interval 5.
        PN6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.PN6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PN6K,"Godziny końca 5 przedziału czasowego.");
        // Tuesday repeats Monday's eleven-entry layout with its own register constants, as do the
        // remaining days below.
        WT1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.WT1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(WT1P,"Godziny początku 1 przedziału czasowego.");
        WT1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.WT1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(WT1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        WT2P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.WT2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(WT2P,"Godziny początku 2 przedziału czasowego.");
        WT2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.WT2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(WT2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        WT3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.WT3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(WT3P,"Godziny początku 3 przedziału czasowego.");
        WT3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.WT3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(WT3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        WT4P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.WT4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(WT4P,"Godziny początku 4 przedziału czasowego.");
        WT4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.WT4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(WT4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        WT5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.WT5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(WT5P,"Godziny początku 5 przedziału czasowego.");
        WT5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.WT5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(WT5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        WT6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.WT6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(WT6K,"Godziny końca 5 przedziału czasowego.");
        SR1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.SR1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SR1P,"Godziny początku 1 przedziału czasowego.");
        SR1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.SR1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SR1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        SR2P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.SR2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SR2P,"Godziny początku 2 przedziału czasowego.");
        SR2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.SR2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SR2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        SR3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.SR3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SR3P,"Godziny początku 3 przedziału czasowego.");
        SR3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.SR3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SR3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        SR4P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.SR4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SR4P,"Godziny początku 4 przedziału czasowego.");
        SR4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.SR4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SR4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        SR5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.SR5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SR5P,"Godziny początku 5 przedziału czasowego.");
        SR5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.SR5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SR5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        SR6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.SR6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SR6K,"Godziny końca 5 przedziału czasowego.");
        CZ1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.CZ1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(CZ1P,"Godziny początku 1 przedziału czasowego.");
        CZ1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.CZ1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(CZ1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        CZ2P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.CZ2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(CZ2P,"Godziny początku 2 przedziału czasowego.");
        CZ2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.CZ2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(CZ2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        CZ3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.CZ3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(CZ3P,"Godziny początku 3 przedziału czasowego.");
        CZ3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.CZ3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(CZ3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        CZ4P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.CZ4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(CZ4P,"Godziny początku 4 przedziału czasowego.");
        CZ4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.CZ4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(CZ4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        CZ5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.CZ5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(CZ5P,"Godziny początku 5 przedziału czasowego.");
        CZ5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.CZ5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(CZ5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        CZ6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.CZ6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(CZ6K,"Godziny końca 5 przedziału czasowego.");
        PT1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.PT1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PT1P,"Godziny początku 1 przedziału czasowego.");
        PT1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.PT1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PT1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        PT2P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.PT2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PT2P,"Godziny początku 2 przedziału czasowego.");
        PT2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.PT2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PT2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        PT3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.PT3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PT3P,"Godziny początku 3 przedziału czasowego.");
        PT3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.PT3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PT3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        PT4P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.PT4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PT4P,"Godziny początku 4 przedziału czasowego.");
        PT4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.PT4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PT4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        PT5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.PT5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PT5P,"Godziny początku 5 przedziału czasowego.");
        PT5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.PT5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(PT5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        PT6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.PT6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(PT6K,"Godziny końca 5 przedziału czasowego.");
        SB1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.SB1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SB1P,"Godziny początku 1 przedziału czasowego.");
        SB1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.SB1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SB1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        SB2P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.SB2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SB2P,"Godziny początku 2 przedziału czasowego.");
        SB2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.SB2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SB2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        SB3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.SB3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SB3P,"Godziny początku 3 przedziału czasowego.");
        SB3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.SB3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SB3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        SB4P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.SB4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SB4P,"Godziny początku 4 przedziału czasowego.");
        SB4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.SB4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SB4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        SB5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.SB5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SB5P,"Godziny początku 5 przedziału czasowego.");
        SB5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.SB5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(SB5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        SB6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.SB6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(SB6K,"Godziny końca 5 przedziału czasowego.");
        NI1P = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 1 - czas", "", ATTO_M1K.NI1P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(NI1P,"Godziny początku 1 przedziału czasowego.");
        NI1TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 1 przedziału", "\260C", ATTO_M1K.NI1TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(NI1TZAD,"Zadana wartość temperatury dla 1 przedziału czasowego.");
        NI2P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 2 - czas", "", ATTO_M1K.NI2P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(NI2P,"Godziny początku 2 przedziału czasowego.");
        NI2TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 2 przedziału", "\260C", ATTO_M1K.NI2TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(NI2TZAD,"Zadana wartość temperatury dla 2 przedziału czasowego.");
        NI3P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 3 - czas", "", ATTO_M1K.NI3P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(NI3P,"Godziny początku 3 przedziału czasowego.");
        NI3TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 3 przedziału", "\260C", ATTO_M1K.NI3TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(NI3TZAD,"Zadana wartość temperatury dla 3 przedziału czasowego.");
        NI4P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 4 - czas", "", ATTO_M1K.NI4P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(NI4P,"Godziny początku 4 przedziału czasowego.");
        NI4TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 4 przedziału", "\260C", ATTO_M1K.NI4TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(NI4TZAD,"Zadana wartość temperatury dla 4 przedziału czasowego.");
        NI5P = SerwerMDB.AddParametr(STER,false, true, true, "Przedział 5 - czas", "", ATTO_M1K.NI5P, 0, 6203, 6);
        SerwerMDB.setParametrHelp(NI5P,"Godziny początku 5 przedziału czasowego.");
        NI5TZAD = SerwerMDB.AddParametr(STER,false, true, true, "Temp. zadana dla 5 przedziału", "\260C", ATTO_M1K.NI5TZAD, -250, 2800, 1);
        SerwerMDB.setParametrHelp(NI5TZAD,"Zadana wartość temperatury dla 5 przedziału czasowego.");
        // Last of the 77 program entries; its id is the upper bound of the day-selection loop in
        // AktualizacjaKomponentow.
        NI6K = SerwerMDB.AddParametr(STER,false, false, true, "Przedział 5 - koniec", "", ATTO_M1K.NI6K, 0, 6203, 6);
        SerwerMDB.setParametrHelp(NI6K,"Godziny końca 5 przedziału czasowego.");        
    }
    catch(Exception e1)
    {
        // Only a fixed text is logged, without the exception, so the failing call is not named.
        log("ERROR init_parametryMDB");
    };
}

public void init_WizualKomponent()
{
}

/**
 * Creates panels numbered 0 to 6 in order, with ind rising by one between them; an exception stops
 * the remaining steps, is logged, and leaves the later panel fields null. It does not call
 * InitPanelTermometrow, InitPanelWykresowSrednich or InitPanelZmianyParametrow.
 */
public void init_panele()
{
    try
    {
        int	ind = 0;
        if(!TRYB_BASIC) // panele zaawansowane
        {
            // In non-basic mode panel 0 holds the picture-based view instead of the parameter
            // list.
            PanelWizualizacji = new JParamPanel(ind,false,false,"Wizualizacja");
            PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setVisible(true);
            PanelWizualizacji.SetNazwa("Układ technologiczny");

            // Built from a data file name and an image file name, then pinned 15 narrower and 40
            // lower than the graph area, at 1065 by 530.
            oknoWizual	= new WizualPanel("grafika.dat","rx910_smart_tech.jpg");

            oknoWizual.setMaximumSize(new Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
            oknoWizual.setMinimumSize(new Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
            oknoWizual.setPreferredSize(new Dimension(ROZ_PGRAF_W-15, ROZ_PGRAF_H-40));
            PanelWizualizacji.add(oknoWizual);
        }
        else // podstawowe
        {
            PanelWizualizacji=new JParamPanel(ind,false,true,"Stan wej/wyj");
            PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W, ROZ_PGRAF_H));
            PanelWizualizacji.setVisible(true);
            PanelWizualizacji.SetNazwa("Stan wejść i wyjść");
            // getParametr receives the id that init_parametryMDB stored, so these lookups only
            // work after that method succeeded.
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(TEMP));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(ZADTEMP));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(WEBIN1));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(WEBIN2));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(POMPA));
            PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(ZAWOR));
        }
		// Numbers then go 1 for settings, 2 for parameters, 3 for programs, 4 for charts, 5 for
		// failures and 6 for status; AktualizacjaKomponentow reads Panele by these numbers.
		ind++;
//-------------------
        log("Panel nastawy CO ");
        SMPanelNastawy = new JParamPanel(ind,false,true,"Nastawy");
        SMPanelNastawy.Kolumna1.add(SerwerMDB.getParametr(TZAD));
        SMPanelNastawy.Kolumna1.add(SerwerMDB.getParametr(TRYB));
//-------------------
		ind++;
        SMPanelParametry = new JParamPanel(ind,true,true,"Parametry");
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(TEMPMIN));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(TEMPMAX));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(ALARML));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(ALARMH));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(KP));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(TI));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(TPS));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(WYBIEGP));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(STATUSOBW));
        SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(DELTAT));
//-------------------
		ind++;
        SMPanelProgramow = new JParamPanel(ind,false,true,"Programy");
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PRGDZIEN));
        // Rows pair a start entry in column 1 with its setpoint in column 2; the end entries go
        // into column 1 alone, so column 1 ends with 43 rows (1 + 7 × 6) and column 2 with 36 (1 +
        // 7 × 5).
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(KOPIUJ));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PN1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PN1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PN2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PN2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PN3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PN3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PN4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PN4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PN5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PN5TZAD));
        // Monday's end entry, with no partner in column 2.
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PN6K));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(WT1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(WT1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(WT2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(WT2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(WT3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(WT3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(WT4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(WT4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(WT5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(WT5TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(WT6K));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SR1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SR1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SR2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SR2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SR3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SR3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SR4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SR4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SR5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SR5TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SR6K));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(CZ1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(CZ1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(CZ2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(CZ2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(CZ3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(CZ3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(CZ4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(CZ4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(CZ5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(CZ5TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(CZ6K));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PT1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PT1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PT2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PT2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PT3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PT3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PT4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PT4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PT5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(PT5TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(PT6K));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SB1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SB1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SB2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SB2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SB3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SB3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SB4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SB4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SB5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(SB5TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(SB6K));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(NI1P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(NI1TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(NI2P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(NI2TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(NI3P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(NI3TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(NI4P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(NI4TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(NI5P));
        SMPanelProgramow.Kolumna2.add(SerwerMDB.getParametr(NI5TZAD));
        SMPanelProgramow.Kolumna1.add(SerwerMDB.getParametr(NI6K));
//-------------------
		ind++;
        // The chart panel gets number 4; these helpers catch their own exceptions, so a failure in
        // one does not stop the next.
        InitPanelWykresowCzasowych(ind);
//-------------------
		ind++;
        InitPanelAwarii(ind);
//-------------------
		ind++;
        InitPanelStatusu(ind);
//-------------------
    }
    catch(Exception ex)
    {
        log("ERROR init_panele "+ex);
    }
}

/**
 * Creates the daily chart panel with the given number; a failure is logged and the field keeps its
 * previous value.
 */
public static void InitPanelWykresowCzasowych(int ind)
{
try
{
	PanelWykresowCzasowych = new JWykresCzasowyPanel(ind,false,false,"Wykresy dobowe");
}
catch(Exception ex)
{
    log("ERROR init_panel_wykresow_czasowych "+ex);
}
}
/**
 * Builds panel 11, which does not come from init_panele's counter, with three thermometers placed
 * in columns 1 to 3. All three share the display range -30 to 50, and each has nested subranges:
 * for the outside one, normal 10 to 29 lies inside warning 5 to 33, which lies inside critical -10
 * to 37.
 */
public static void InitPanelTermometrow()
{
try
{
	PanelCzujnikow = new JWykresPanel(11,false,true,"Temperatury");
    thermoTzew = new JThermometer();
    thermoTzew.addSubtitle("Temp zewnętrzna");
    thermoTzew.setValueFormat(new DecimalFormat("#0.0"));
    // Fixes the scale at -30 to 50, so values outside it show at the ends of the scale.
    thermoTzew.setRange(-30,50);
	// The numeric value is drawn in the bulb, formatted with one decimal, for example 21.456 shows
	// as 21.5.
	thermoTzew.setValueLocation(ThermometerPlot.BULB);
	thermoTzew.setBackground(KOLOR_TLA);
	thermoTzew.setForeground(Color.blue);
	thermoTzew.setOutlinePaint(null);
	thermoTzew.setUnits(ThermometerPlot.UNITS_CELCIUS);
	thermoTzew.setShowValueLines(true);
	// With following off, the scale stays at -30 to 50 whatever subrange the value falls into.
	thermoTzew.setFollowDataInSubranges(false);
	thermoTzew.setSubrangeInfo(ThermometerPlot.NORMAL,+10,29);
	thermoTzew.setSubrangeInfo(ThermometerPlot.WARNING,+5,33);
	thermoTzew.setSubrangeInfo(ThermometerPlot.CRITICAL,-10,37);
// ---
    thermoTco = new JThermometer();
    thermoTco.addSubtitle("Temp co");
    thermoTco.setValueFormat(new DecimalFormat("#0.0"));
    thermoTco.setRange(-30,50);
	thermoTco.setValueLocation(ThermometerPlot.BULB);
	thermoTco.setBackground(KOLOR_TLA);
	thermoTco.setForeground(Color.blue);
	thermoTco.setOutlinePaint(null);
	thermoTco.setUnits(ThermometerPlot.UNITS_CELCIUS);
	thermoTco.setShowValueLines(true);
	thermoTco.setFollowDataInSubranges(false);
	// Nested bounds for this one: normal 20 to 35, warning 15 to 40, critical 10 to 45.
	thermoTco.setSubrangeInfo(ThermometerPlot.NORMAL,+20,35);
	thermoTco.setSubrangeInfo(ThermometerPlot.WARNING,+15,40);
	thermoTco.setSubrangeInfo(ThermometerPlot.CRITICAL,+10,45);
// ---
    thermoTwew = new JThermometer();
    thermoTwew.addSubtitle("Temp wewnętrzna");
    thermoTwew.setValueFormat(new DecimalFormat("#0.0"));
    thermoTwew.setRange(-30,50);
	thermoTwew.setValueLocation(ThermometerPlot.BULB);
	thermoTwew.setBackground(KOLOR_TLA);
	thermoTwew.setForeground(Color.blue);
	thermoTwew.setOutlinePaint(null);
	thermoTwew.setUnits(ThermometerPlot.UNITS_CELCIUS);
	thermoTwew.setShowValueLines(true);
	thermoTwew.setFollowDataInSubranges(false);
	// Nested bounds for this one: normal 19 to 26, warning 17 to 30, critical 15 to 35.
	thermoTwew.setSubrangeInfo(ThermometerPlot.NORMAL,+19,26);
	thermoTwew.setSubrangeInfo(ThermometerPlot.WARNING,+17,30);
	thermoTwew.setSubrangeInfo(ThermometerPlot.CRITICAL,+15,35);
// ---	
	PanelCzujnikow.Kolumna1.add(thermoTzew);
	PanelCzujnikow.Kolumna2.add(thermoTco);
	PanelCzujnikow.Kolumna3.add(thermoTwew);
   
   log("PanelCzujnikow");
}
catch(Exception ex)
{
    log("ERROR init_panel_termometrow "+ex);
}
}
/**
 * Same create-and-log pattern for the averages panel; since init_panele does not call it, that
 * panel exists only if other code calls this.
 */
public static void InitPanelWykresowSrednich(int ind)
{
try
{
    PanelWykresowSrednich = new JWykresSrednichPanel(ind,false,false,"Średnie");
}
catch(Exception ex)
{
    log("ERROR init_panel_wykresow_srednich "+ex);
}
}

/**
 * Same pattern for the parameter-change panel that ObslugaFunkcjiDB code 208 uses.
 */
public static void InitPanelZmianyParametrow(int ind)
{
try
{
    PanelZmianyParametrow = new JZmianyParametrowPanel(ind,false,false,"Odczyt zmian");
}
catch(Exception ex)
{
    log("ERROR init_panel_wykresow_srednich "+ex);
}
}

/**
 * Builds the failure panel; init_panele gives it number 5.
 */
public static void InitPanelAwarii(int ind)
{
try
{
    PanelAwarii = new JAwariaPanel(ind,false,false,"Odczyt awarii");
}
catch(Exception ex)
{
    log("ERROR init_panel_wykresow_srednich "+ex);
}
}

/**
 * Builds the status panel through a two-argument constructor; init_panele gives it number 6.
 */
public static void InitPanelStatusu(int ind)
{
try
{
    PanelOdczytuStatusu = new JOdczytuStatusPanel(ind,false);
}
catch(Exception ex)
{
    log("ERROR init_panel_wykresow_srednich "+ex);
}
}


public static String GetNazwaTemperatury2(int index)
{
    String nazwa="";
    if(index>PanelWykresowCzasowych.LiczbaWczytanychTemperatur) return "";
    nazwa.indexOf(",");
    return nazwa;
}

/**
 * Queues a request on the server rather than querying directly; the table name is "rejestry_" plus
 * the current controller's Typ, so Typ "abc" gives "rejestry_abc". The 205 passed here is the code
 * for which ObslugaFunkcjiDB calls OdczytListyTemperaturDB.
 */
public static void OdczytListyTemperatur()
{
    try
    {
        String Pytanie = "SELECT nazwa,archiwizacja FROM rejestry_"+SerwerMDB.STEROWNIKI[STER].Typ;
        SerwerMDB.AddRozkaz(new USERRozkaz(0,200,205,Pytanie));
    }
    catch(Exception ex)
    {
        log("ERROR OdczytListyTemperatur "+ex);
    }
}

/**
 * Reads the rows left in GLOBAL_CRS, keeps the names whose second column is 1, passes them to the
 * chart panels and closes the result set whether or not the read succeeded. It returns true once
 * the rows are read, even if passing them to the panels failed. It is called from
 * ObslugaFunkcjiDB's worker, which holds the GLOBAL_CRS lock.
 */
public static boolean OdczytListyTemperaturDB()
{
    int index = 0;
    boolean Stat = false;
    String Temperatury = "";
    
    // Holds at most 256 names; a 257th matching row throws, the outer catch logs it and the result
    // is false.
    String [] temp	= new String [256];
    
    try
    {
        LabelStatus.setText("Odczyt listy temperatur...");
        log("odp...");
        
        while(SerwerMDB.GLOBAL_CRS.next())
        {
            // tylko rejestry z wlaczona archiwizacja
            if(SerwerMDB.GLOBAL_CRS.getInt(2)==1)
            {
                // Example: rows (T1,1), (T2,0), (Tzew,1) give temp {"t1","tzew"}, index 2 and
                // Temperatury "t1,tzew,", with a trailing comma.
                temp[index]=SerwerMDB.GLOBAL_CRS.getString(1).toLowerCase();
                Temperatury += temp[index] + ",";
                index++;
            }
        }
        try
        {
            // A failure in this inner block, for example with PanelWykresowSrednich still null, is
            // logged and the read still counts as done.
            PanelWykresowCzasowych.LiczbaWczytanychTemperatur = index;
            PanelWykresowCzasowych.TemperaturyWykresowCzasowych	= Temperatury;
            PanelWykresowSrednich.AktualizacjaListy(temp,index);
        }
        catch(Exception ex1)
        {
            log("error "+ex1);
        }
        
        log("wczytano "+(index)+" temperatury "+Temperatury);
        
        // Stat is set before the two buttons are enabled, so a failure on them is logged but the
        // method still returns true.
        Stat = true;
        PanelWykresowCzasowych.KL_PARAM.setEnabled(true);
        PanelWykresowSrednich.KL_PARAM.setEnabled(true);
    }
    catch(Exception ex)
    {
        log("ERROR OdczytListyTemperatur "+ex);
    }
    
    try
    {
        // Reached on every path, including after a failed read; errors while closing are ignored.
        SerwerMDB.GLOBAL_CRS.close();
    }
    catch(Exception exc)
    {
    }
    log("OdczytListyTemperaturDB "+Stat);
    return Stat;
}

public static void AktualizacjaProgramow()
{
}

/**
 * Refreshes only the status panel and only while it is visible; a null panel throws, and the catch
 * logs it.
 */
public static void AktualizacjaPaneli()
{
try
{
    if(PanelOdczytuStatusu.isVisible())
    {
        PanelOdczytuStatusu.Aktualizacja(true);
    }

}
catch(Exception ex)
{
    log("ERROR AktualizacjaPaneli "+ex);
}
}

/**
 * Reads the controller's PROGRAM and PRGDZIEN registers, shows or hides the program panel's key,
 * marks which program rows are active, then applies the setpoint ranges. Registers are read
 * through ATTO_M1K constants, while setParametrStatus takes the ids stored by init_parametryMDB,
 * so the two kinds of number must not be swapped.
 */
public static void AktualizacjaKomponentow()
{
try
{
    log("AktualizacjaKomponentow");
    
    // A non-zero PROGRAM register shows the program panel's key and sets
    // WEBIN1's status true; zero hides the key and clears it.
    if(SerwerMDB.getValue(STER, ATTO_M1K.PROGRAM) != 0)
    {
        // The slot comes from the program panel's own Numer, built by init_panele with number 3;
        // an empty slot throws, and the catch then skips everything below, including the range
        // updates.
        Panele[SMPanelProgramow.Numer].KL_PARAM.setVisible(true);
        SerwerMDB.setParametrStatus(WEBIN1, true);
    }
    else
    {
        Panele[SMPanelProgramow.Numer].KL_PARAM.setVisible(false);
        SerwerMDB.setParametrStatus(WEBIN1, false);
    }

    // widoczne tylko przedzialy programu wybranego dnia tygodnia
    for(int i = PN1P; i <= NI6K; i++)
    {
        // PRGDZIEN holds the selected day, from 0 (Monday) to 6 (Sunday).
        // Only that day's block of 11 entries gets status true. Any other value matches no branch
        // and leaves every status as it was. The loop counts ids from PN1P to NI6K, so those ids
        // must be consecutive and in the order init_parametryMDB registers them.
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 0)
        {
            // Example: with PRGDZIEN at 2 and ids 4109 to 4185, ids 4131 to 4141 get true and the
            // other 66 get false.
            if(i >= PN1P && i <= PN6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 1)
        {
            if(i >= WT1P && i <= WT6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 2)
        {
            if(i >= SR1P && i <= SR6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 3)
        {
            if(i >= CZ1P && i <= CZ6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 4)
        {
            if(i >= PT1P && i <= PT6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 5)
        {
            if(i >= SB1P && i <= SB6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
        if(SerwerMDB.getValue(STER, ATTO_M1K.PRGDZIEN) == 6)
        {
            if(i >= NI1P && i <= NI6K)
                SerwerMDB.setParametrStatus(i, true);
            else SerwerMDB.setParametrStatus(i, false);
        }
    }

    // Runs only if everything above finished without an exception.
    AktualizacjaZakresowKomponentow();
}
catch(Exception ex)
{
    log("AktualizacjaKomponentow "+ex);
}
}

/**
 * Bounds TEMPMIN and TEMPMAX by the alarm thresholds, and TZAD and every program setpoint by ten
 * times TEMPMIN and TEMPMAX, all read from the controller on each call; start and end entries keep
 * their registered 0 to 6203. An exception stops the remaining updates.
 */
public static void AktualizacjaZakresowKomponentow()
{
try
{
    // Example: with ALARML at 5 and ALARMH at 90, TEMPMIN and TEMPMAX may each range from 5 to 90.
    SerwerMDB.setParametrZakres(TEMPMIN,SerwerMDB.getValue(STER, ATTO_M1K.ALARML),SerwerMDB.getValue(STER, ATTO_M1K.ALARMH));
    SerwerMDB.setParametrZakres(TEMPMAX,SerwerMDB.getValue(STER, ATTO_M1K.ALARML),SerwerMDB.getValue(STER, ATTO_M1K.ALARMH));
    // Example: with TEMPMIN at 5 and TEMPMAX at 80, TZAD is limited to 50 to 800, the same factor
    // of ten seen between the registered -25 to 280 and -250 to 2800.
    SerwerMDB.setParametrZakres(TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PN1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PN2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PN3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PN4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PN5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(WT1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(WT2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(WT3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(WT4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(WT5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SR1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SR2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SR3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SR4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SR5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(CZ1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(CZ2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(CZ3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(CZ4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(CZ5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PT1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PT2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PT3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PT4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(PT5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SB1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SB2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SB3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SB4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(SB5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    // Sunday's setpoints complete 36 setpoint bounds (TZAD plus five per day for seven days), so
    // 38 range calls in all with TEMPMIN and TEMPMAX.
    SerwerMDB.setParametrZakres(NI1TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(NI2TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(NI3TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(NI4TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
    SerwerMDB.setParametrZakres(NI5TZAD,10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMIN),10*SerwerMDB.getValue(STER, ATTO_M1K.TEMPMAX));
}
catch(Exception ex)
{
    log("AktualizacjaZakresowKomponentow "+ex);
}
}

public static void DodatkoweRozkazy()
{
}

/**
 * Refreshes each chart panel only while it is visible and passes Odswiez through; if the averages
 * panel is null, the daily charts are still refreshed before the error is logged.
 */
public static void AktualizacjaWykresow(boolean Odswiez)
{
    try
    {
        if(PanelWykresowCzasowych.isVisible()) PanelWykresowCzasowych.Aktualizacja(Odswiez);
        if(PanelWykresowSrednich.isVisible()) PanelWykresowSrednich.Aktualizacja(Odswiez);
    }
    catch(Exception ex)
    {
        log("ERROR AktualizacjaWykresow(NOWE):\n"+ex);
    }
}

public static void drawWizualPanel()
{
    
}

/**
 * Clears the server's CzekajPoZamknieciuPolaczenia flag and resets the thermometers; exceptions
 * are ignored.
 */
public static void ZmianaSterownika()
{
    try
    {
        SerwerMDB.CzekajPoZamknieciuPolaczenia = false;
        CzyszczenieTermometrow();
    }
    catch(Exception ex){}
}

/**
 * Sets all three thermometers to -99.9, below their -30 to 50 scale, and only while PanelCzujnikow
 * is visible; if the panel has not been built, the exception is swallowed.
 */
public static void CzyszczenieTermometrow()
{
	try
	{
		if(PanelCzujnikow.isVisible())
		{
			thermoTzew.setValue(-99.9);
			thermoTco.setValue(-99.9);
			thermoTwew.setValue(-99.9);
		}
	}
	catch(Exception ex)
	{}
}


@Override
public void start() // wywolywana przed odsloniecie strony
{
}

@Override
public void stop() // wywolywana przed opuszczeniem animacji
{
}

/**
 * Sets the server's ZamknijPolaczenieTCP flag, then writes an empty status into stat.dat under
 * KatalogRoboczy; every exception is swallowed, so none leaves destroy.
 */
@Override
public void destroy() // wywolywana przed koncem
{
    try
    {
        SerwerMDB.ZamknijPolaczenieTCP = true;
        try
        {
            // The file name is a plain concatenation, so it depends on KatalogRoboczy ending in a
            // separator.
            StatusPlik Info = new StatusPlik(KatalogRoboczy+"stat.dat");
            Info.ZapiszStatus("");
        }
        catch(Exception ex){}
    }
    catch(Exception ex){}
}

/**
 * Writes to standard output with the prefix "MDB Aplet "; exceptions while printing are ignored.
 */
public static void log(String msg)
{
    try
    {
        System.out.println("MDB Aplet "+msg);
    }
    catch(Exception ex)
    {
    }
}
/**
 * Shows the text, prefixed with "Status: ", in the applet context's status line through
 * showStatus.
 */
public void Status(String stat)
{
    showStatus("Status: "+stat);
}

// wykonanie operacji bazy danych w osobnym watku, z limitem czasu 30 s
public static boolean ObslugaFunkcjiDB(final int funkcja)
{
    // Reset first so that a timeout, a failure or an unknown code makes the call return false.
    StatDB = false;
    try
    {
        log("ObslugaFunkcjiDB");
        TimeDB = false;
        Thread t = new Thread()
        {
            @Override
            public void run()
            {
                // Locking GLOBAL_CRS makes the worker and the timeout close take turns on the
                // shared result set; the lock is taken outside the try, so with GLOBAL_CRS null
                // the worker ends at once and the call returns false.
                synchronized(SerwerMDB.GLOBAL_CRS)
                {
                    try
                    {
                        log("funkcja "+funkcja);
                        // Codes: 201 daily charts, 202 averages, 205 temperature list then the
                        // description, 207 CSV export to the file picked in the daily chart
                        // panel's chooser, 208 parameter changes, 209 failures; any other code
                        // leaves StatDB false.
                        if(funkcja==201)
                        {
                            StatDB = PanelWykresowCzasowych.AktualizacjaDB();
                        }
                        if(funkcja==202)
                        {
                            StatDB = PanelWykresowSrednich.AktualizacjaDB();
                        }
                        if(funkcja==205)
                        {
                            StatDB = OdczytListyTemperaturDB();
                            // The description is rebuilt only after the list was read.
                            if(StatDB) PanelWykresowCzasowych.Opis();

                        }
                        if(funkcja==207)
                        {
                            StatDB = PanelWykresowCzasowych.ZapisCSV_DB(PanelWykresowCzasowych.OknoPliku.getSelectedFile());
                        }
                        if(funkcja==208)
                        {
                            StatDB = PanelZmianyParametrow.AktualizacjaDB();
                        }
                        if(funkcja==209)
                        {
                            StatDB = PanelAwarii.AktualizacjaDB();
                        }
                        TimeDB = true;
                    }
                    catch(Exception ex)
                    {
                        log("ERROR ObslugaFunkcjiDB  "+ex);
                    }
                }
            }
        };
        t.setPriority(Thread.NORM_PRIORITY - 1);
        t.start();
        // Waits at most 30 s. For a worker still running after that, the timeout branch waits for
        // its lock, closes the result set and returns false.
        t.join(30000);
        // The result depends only on whether the thread has ended, so a worker that finished by
        // throwing counts as in time, with StatDB still false.
        TimeDB = !t.isAlive();
        if(TimeDB)
            log("ObslugaFunkcjiDB TimeDB  OK");
        else
        {
            log("ObslugaFunkcjiDB TimeDB  TIMEOUT");
            try
            {
                synchronized(SerwerMDB.GLOBAL_CRS)
                {
                    SerwerMDB.GLOBAL_CRS.close();
                }
            }
            catch(Exception ex3){}
            StatDB = false;
        }
        log("ObslugaFunkcjiDB "+StatDB);
        try
        {
            try
            {
                // Every call waits one more second before returning, so a call lasts at least 1 s
                // and, after a timeout, 31 s plus the wait for the worker's lock.
                Thread.sleep(1000);
            }
            catch(Exception ex)
            {
            }
        }
        catch(Exception ex){}
    }
    catch(Exception ex){}
    
    return StatDB;
}

/**
 * Returns true only for permission levels 100, 10 and 1; any other value, such as 5, gives false.
 */
public static boolean TrybSerwis()
{
    if(SerwerMDB.UPRAWNIENIA==100) return true;
    if(SerwerMDB.UPRAWNIENIA==10) return true;
    if(SerwerMDB.UPRAWNIENIA==1) return true;
    return false;
}

/**
 * Initial register numbers; init_parametryMDB overwrites every field it registers with the id
 * AddParametr returns, so after init these hold ids, not the numbers written here.
 */
public static int TEMP = 4037;
public static int ZADTEMP = 4085;
public static int WEBIN1 = 4040;
public static int WEBIN2 = 4039;
public static int TZAD = 4202;
public static int DZIEN = 4004;
public static int MINUTY = 4002;
public static int GODZINY = 4003;
public static int TRYB = 4207;
public static int TEMPMIN = 4203;
public static int TEMPMAX = 4204;
public static int ALARML = 4205;
public static int ALARMH = 4206;
public static int KP = 4186;
public static int TI = 4187;
public static int TPS = 4194;
public static int WYBIEGP = 4210;
public static int STATUSOBW = 4200;
public static int DELTAT = 4201;
/**
 * STATUS, TRYBREG and PROGRAM are not registered by init_parametryMDB and keep these values;
 * AktualizacjaKomponentow reads ATTO_M1K.PROGRAM, not this field.
 */
public static int STATUS = 4005;
public static int PRGDZIEN = 4075;
public static int KOPIUJ = 4076;
public static int TRYBREG = 4208;
public static int PROGRAM = 4209;
public static int POMPA = 4086;
public static int ZAWOR = 4195;
/**
 * Starts a run from 4109 to 4185 with no gaps: 77 numbers, seven days of eleven entries each.
 */
public static int PN1P = 4109;
public static int PN1TZAD = 4110;
public static int PN2P = 4111;
public static int PN2TZAD = 4112;
public static int PN3P = 4113;
public static int PN3TZAD = 4114;
public static int PN4P = 4115;
public static int PN4TZAD = 4116;
public static int PN5P = 4117;
public static int PN5TZAD = 4118;
public static int PN6K = 4119;
public static int WT1P = 4120;
public static int WT1TZAD = 4121;
public static int WT2P = 4122;
public static int WT2TZAD = 4123;
public static int WT3P = 4124;
public static int WT3TZAD = 4125;
public static int WT4P = 4126;
public static int WT4TZAD = 4127;
public static int WT5P = 4128;
public static int WT5TZAD = 4129;
public static int WT6K = 4130;
public static int SR1P = 4131;
public static int SR1TZAD = 4132;
public static int SR2P = 4133;
public static int SR2TZAD = 4134;
public static int SR3P = 4135;
public static int SR3TZAD = 4136;
public static int SR4P = 4137;
public static int SR4TZAD = 4138;
public static int SR5P = 4139;
public static int SR5TZAD = 4140;
public static int SR6K = 4141;
public static int CZ1P = 4142;
public static int CZ1TZAD = 4143;
public static int CZ2P = 4144;
public static int CZ2TZAD = 4145;
public static int CZ3P = 4146;
public static int CZ3TZAD = 4147;
public static int CZ4P = 4148;
public static int CZ4TZAD = 4149;
public static int CZ5P = 4150;
public static int CZ5TZAD = 4151;
public static int CZ6K = 4152;
public static int PT1P = 4153;
public static int PT1TZAD = 4154;
public static int PT2P = 4155;
public static int PT2TZAD = 4156;
public static int PT3P = 4157;
public static int PT3TZAD = 4158;
public static int PT4P = 4159;
public static int PT4TZAD = 4160;
public static int PT5P = 4161;
public static int PT5TZAD = 4162;
public static int PT6K = 4163;
public static int SB1P = 4164;
public static int SB1TZAD = 4165;
public static int SB2P = 4166;
public static int SB2TZAD = 4167;
public static int SB3P = 4168;
public static int SB3TZAD = 4169;
public static int SB4P = 4170;
public static int SB4TZAD = 4171;
public static int SB5P = 4172;
public static int SB5TZAD = 4173;
public static int SB6K = 4174;
public static int NI1P = 4175;
public static int NI1TZAD = 4176;
public static int NI2P = 4177;
public static int NI2TZAD = 4178;
public static int NI3P = 4179;
public static int NI3TZAD = 4180;
public static int NI4P = 4181;
public static int NI4TZAD = 4182;
public static int NI5P = 4183;
public static int NI5TZAD = 4184;
/**
 * Upper end of the 77-number program run that begins at PN1P.
 */
public static int NI6K = 4185;

public static String Kopia_konfig = "";
}
