/*
 * Owns the command queue and the single socket to the login server, and runs as its own thread.
 * run empties the queue through Wykonaj, which sends each command with Wyslij and acts on logins,
 * writes and SQL answers. While CzekajPoZamknieciuPolaczenia is false it also reads the registers,
 * calls ApletUSER's refresh hooks and, every 300th cycle, the chart refresh. Each controller's
 * read range grows with every parameter added.
 */
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.Vector;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * The link to the login server. About once a second it sends the queued commands, each answered
 * by one object, and while logged in reads the registers of every controller and hands the
 * values to the parameters.
 */
public class USERSystem implements Runnable
{
    /**
     * Holds the last SQL answer, replaced just before ObslugaFunkcjiDB is called; panels read it
     * and close it.
     */
    public CachedRowSet GLOBAL_CRS;
    /**
     * Replaced by a longer array on each AddSterownik; an index into it is the Ster used
     * everywhere.
     */
    public USERSterownik [] STEROWNIKI = new USERSterownik[0];
    public Vector<APParUSER> Parametry = new Vector<APParUSER>();

    /**
     * Permission level from the last successful login.
     */
    public int UPRAWNIENIA = 0;
    /**
     * Setting this ends run's loop after the current step.
     */
    public boolean ZamknijPolaczenieTCP = false;
    /**
     * While true, run sends queued commands but reads no registers.
     */
    public boolean CzekajPoZamknieciuPolaczenia = true;
    /**
     * Cycles since the last chart refresh.
     */
    public int LicznikAktualizacjiWykresow = 0;

    /**
     * Server addresses, tried in this order.
     */
    String [] Adresy;
    int Port;
    /**
     * Shared with the GUI threads that queue commands; every access locks the list itself.
     */
    LinkedList<USERRozkaz> Rozkazy = new LinkedList<USERRozkaz>();

    /**
     * Null means not connected; Wyslij connects on demand.
     */
    Socket Gniazdo = null;
    ObjectOutputStream Wyjscie;
    ObjectInputStream Wejscie;

    public USERSystem(String [] Adresy, int Port) throws Exception
    {
        this.Adresy = Adresy;
        this.Port = Port;
        // An empty row set, so GLOBAL_CRS is never null before the first answer.
        GLOBAL_CRS = RowSetProvider.newFactory().createCachedRowSet();
    }

    public int AddSterownik(int Adres)
    {
        // Grows the array by one; the returned index is the new controller's id.
        USERSterownik [] nowe = new USERSterownik[STEROWNIKI.length + 1];
        System.arraycopy(STEROWNIKI, 0, nowe, 0, STEROWNIKI.length);
        // Every controller gets ApletUSER.TYP_APLIKACJI as its type.
        nowe[STEROWNIKI.length] = new USERSterownik(Adres, ApletUSER.TYP_APLIKACJI);
        STEROWNIKI = nowe;
        return STEROWNIKI.length - 1;
    }

    public int AddParametr(int Ster, boolean Serwis, boolean Edycja, boolean Status, String Nazwa, String Jednostka, int Adres, int Min, int Max, int Format)
    {
        // A numeric parameter with no list; the id returned indexes Parametry.
        return DodajParametr(new APParUSER(Ster, Serwis, Edycja, Status, Nazwa, Jednostka, Adres, Min, Max, Format, null, null));
    }

    public int AddParametr(int Ster, boolean Serwis, boolean Edycja, boolean Status, String Nazwa, int [] Wartosci, String [] Opisy, int Adres)
    {
        // A list parameter: empty unit, range 0..0, format 0; Edytuj does not range-check it.
        return DodajParametr(new APParUSER(Ster, Serwis, Edycja, Status, Nazwa, "", Adres, 0, 0, 0, Wartosci, Opisy));
    }

    /**
     * Widens the controller's read range to the parameter's address and returns its id.
     */
    private int DodajParametr(APParUSER Parametr)
    {
        // The range starts at the controller's own address. For example, a controller at 100 with
        // parameters at 105 and 98 reads 98..105, which is 8 registers.
        USERSterownik Sterownik = STEROWNIKI[Parametr.Ster];
        Sterownik.Poczatek = Math.min(Sterownik.Poczatek, Parametr.Adres);
        Sterownik.Koniec = Math.max(Sterownik.Koniec, Parametr.Adres);
        Parametry.add(Parametr);
        return Parametry.size() - 1;
    }

    public APParUSER getParametr(int id)
    {
        return Parametry.get(id);
    }

    public void setParametrHelp(int id, String Pomoc)
    {
        getParametr(id).setPomoc(Pomoc);
    }

    public void setParametrStatus(int id, boolean Status)
    {
        getParametr(id).setVisible(Status);
    }

    public void setParametrZakres(int id, int Min, int Max)
    {
        // Changes only the range Edytuj checks and shows; the read range is left alone.
        getParametr(id).Min = Min;
        getParametr(id).Max = Max;
    }

    /**
     * The register's value from the last read, 0 before the first.
     */
    public int getValue(int Ster, int Adres)
    {
        USERSterownik Sterownik = STEROWNIKI[Ster];
        // For example, with Poczatek 98, address 105 is index 7; an address outside the last read
        // gives 0.
        int i = Adres - Sterownik.Poczatek;
        if(i < 0 || i >= Sterownik.Rejestry.length) return 0;
        return Sterownik.Rejestry[i];
    }

    public void AddRozkaz(USERRozkaz Rozkaz)
    {
        synchronized(Rozkazy)
        {
            // Normal commands wait behind everything already queued.
            Rozkazy.addLast(Rozkaz);
        }
    }

    public void AddPriorRozkaz(USERRozkaz Rozkaz)
    {
        synchronized(Rozkazy)
        {
            // Goes ahead of every command waiting.
            Rozkazy.addFirst(Rozkaz);
        }
    }

    private USERRozkaz NastepnyRozkaz()
    {
        synchronized(Rozkazy)
        {
            // pollFirst returns null on an empty queue, which ends run's inner loop.
            return Rozkazy.pollFirst();
        }
    }

    @Override
    public void run()
    {
        log("start");
        while(!ZamknijPolaczenieTCP)
        {
            try
            {
                USERRozkaz Rozkaz;
                // Drains the whole queue each cycle but stops at once when closing is requested.
                while((Rozkaz = NastepnyRozkaz()) != null && !ZamknijPolaczenieTCP)
                {
                    Wykonaj(Rozkaz);
                }
                if(!CzekajPoZamknieciuPolaczenia && !ZamknijPolaczenieTCP)
                {
                    OdczytRejestrow();
                    ApletUSER.AktualizacjaKomponentow();
                    ApletUSER.AktualizacjaPaneli();
                    ApletUSER.DodatkoweRozkazy();
                    // With the one-second pause, this is about every 300 cycles, roughly five
                    // minutes plus the work time.
                    if(++LicznikAktualizacjiWykresow >= 300)
                    {
                        LicznikAktualizacjiWykresow = 0;
                        ApletUSER.AktualizacjaWykresow(false);
                    }
                }
            }
            catch(IOException ex)
            {
                // A connection failure shows "no connection" if no socket was open, otherwise
                // "lost connection". The order matters: the message is chosen before the socket is
                // dropped.
                log("ERROR polaczenie " + ex);
                ApletUSER.LabelStatus.setText(Gniazdo == null ? "Brak połączenia z serwerem logowania." : "Utracono połączenie z serwerem.");
                // Stops register reads and drops the connection and all queued commands, so none,
                // the login included, is sent on a later connection.
                CzekajPoZamknieciuPolaczenia = true;
                ZamknijPolaczenie();
                synchronized(Rozkazy)
                {
                    Rozkazy.clear();
                }
            }
            catch(Exception ex)
            {
                // Other errors are only logged; the connection and the queue stay.
                log("ERROR run " + ex);
            }
            try
            {
                // Sets the pace of the loop: about one cycle per second.
                Thread.sleep(1000);
            }
            catch(Exception ex)
            {
            }
        }
        // Closes the socket after the loop ends.
        ZamknijPolaczenie();
        log("koniec");
    }

    private void Wykonaj(USERRozkaz Rozkaz) throws Exception
    {
        Object Odpowiedz = Wyslij(Rozkaz);
        if(Rozkaz.Typ == 1)
        {
            // A login answer is an Integer: zero or more is the permission level, and a negative
            // value is a refusal.
            int Uprawnienia = (Integer) Odpowiedz;
            if(Uprawnienia >= 0)
            {
                UPRAWNIENIA = Uprawnienia;
                // The name typed in the form becomes the controller's name, used in later queries.
                STEROWNIKI[Rozkaz.Sterownik].Nazwa = ApletUSER.NazwaSterownika;
                ApletUSER.PanelLogowania.setVisible(false);
                ApletUSER.PanelGlowny.setVisible(true);
                ApletUSER.PanelKlawiszy.UstawKlawisze();
                ApletUSER.StatusTxt = "Zalogowano: " + ApletUSER.UzytkownikSterownika + ", sterownik " + ApletUSER.NazwaSterownika;
                ApletUSER.LabelStatus.setText(ApletUSER.StatusTxt);
                ApletUSER.ZmianaSterownika();
                ApletUSER.OdczytListyTemperatur();
            }
            else
            {
                ApletUSER.LabelStatus.setText("Odmowa logowania do sterownika " + ApletUSER.NazwaSterownika + ".");
                // After a refusal the socket is closed; the next command reconnects.
                ZamknijPolaczenie();
            }
        }
        else if(Rozkaz.Typ == 6)
        {
            // A write's answer is only logged.
            log("zapis " + Rozkaz.Funkcja + " = " + Rozkaz.Tresc + " " + Odpowiedz);
        }
        else if(Rozkaz.Typ == 200 && Odpowiedz instanceof CachedRowSet)
        {
            GLOBAL_CRS = (CachedRowSet) Odpowiedz;
            ApletUSER.ObslugaFunkcjiDB(Rozkaz.Funkcja);
            // Restores the status text after the panel has used the data.
            ApletUSER.LabelStatus.setText(ApletUSER.StatusTxt);
        }
    }

    /**
     * One read per controller, from its lowest to its highest registered address.
     */
    private void OdczytRejestrow() throws Exception
    {
        for(int s = 0; s < STEROWNIKI.length; s++)
        {
            USERSterownik Sterownik = STEROWNIKI[s];
            // Funkcja is the start address and the text is the count: Koniec - Poczatek + 1.
            Object Odpowiedz = Wyslij(new USERRozkaz(s, 3, Sterownik.Poczatek, "" + (Sterownik.Koniec - Sterownik.Poczatek + 1)));
            // Any other answer keeps the previous values.
            if(Odpowiedz instanceof int[]) Sterownik.Rejestry = (int[]) Odpowiedz;
        }
        for(APParUSER Parametr : Parametry)
        {
            // A parameter outside the range read shows 0.
            Parametr.setWartosc(getValue(Parametr.Ster, Parametr.Adres));
        }
    }

    /**
     * Sends one command and returns the answer, opening the connection first when there is none:
     * the first address, then the second.
     */
    private Object Wyslij(USERRozkaz Rozkaz) throws Exception
    {
        if(Gniazdo == null)
        {
            // The first address that connects is used; the rest are skipped.
            for(String Adres : Adresy)
            {
                try
                {
                    Socket Nowe = new Socket();
                    // Waits at most 5000 ms per address.
                    Nowe.connect(new InetSocketAddress(Adres, Port), 5000);
                    // The output stream is created and flushed before the input stream, because
                    // the ObjectInputStream constructor blocks until it has read the peer's stream
                    // header.
                    Wyjscie = new ObjectOutputStream(Nowe.getOutputStream());
                    Wyjscie.flush();
                    Wejscie = new ObjectInputStream(Nowe.getInputStream());
                    // Set only once both streams exist, so a half-opened socket never counts as
                    // connected.
                    Gniazdo = Nowe;
                    log("polaczono " + Adres);
                    break;
                }
                catch(IOException ex)
                {
                    log("brak serwera " + Adres + " " + ex);
                }
            }
            // Raised as an IOException, so run takes its connection-failure path.
            if(Gniazdo == null) throw new IOException("brak serwera");
        }
        Wyjscie.writeObject(Rozkaz);
        Wyjscie.flush();
        // Clears the stream's table of objects already sent, so it does not keep every command,
        // and a reused object is written again in full.
        Wyjscie.reset();
        // Blocks until the one answer to this command arrives.
        return Wejscie.readObject();
    }

    private void ZamknijPolaczenie()
    {
        try
        {
            // Errors while closing are ignored.
            if(Gniazdo != null) Gniazdo.close();
        }
        catch(Exception ex)
        {
        }
        // Cleared always, so the next Wyslij opens new streams.
        Gniazdo = null;
    }

    public static void log(String msg)
    {
        System.out.println("USERSystem " + msg);
    }
}
