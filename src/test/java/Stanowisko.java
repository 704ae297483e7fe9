import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The shared bench of the tests: one stand-in server and one applet for the JVM, the log it
 * prints, and a user's hands (keys, clicks on parameters, answers to dialogs).
 */
public class Stanowisko
{
    static final ByteArrayOutputStream Log = new ByteArrayOutputStream();
    static File Katalog;
    static Connection Baza;
    static boolean Serwer = false;

    /** The program's working folder (-DLista) and a copy of everything it prints. */
    static synchronized void przygotuj() throws Exception
    {
        if(Katalog != null) return;
        Katalog = Files.createTempDirectory("kasandra").toFile();
        System.setProperty("Lista", Katalog + File.separator);
        final PrintStream Wyjscie = System.out;
        System.setOut(new PrintStream(new OutputStream()
        {
            @Override
            public void write(int b)
            {
                Wyjscie.write(b);
                synchronized(Log)
                {
                    Log.write(b);
                }
            }
        }, true, "UTF-8"));
    }

    /** The program as Kasandra.main starts it, pointed at this machine. */
    static synchronized void aplet() throws Exception
    {
        przygotuj();
        if(ApletUSER.SerwerMDB == null) Kasandra.main(new String[]{"127.0.0.1"});
    }

    /** The stand-in with baza.sql, the tests' accounts and the archive rows. */
    static synchronized void serwer() throws Exception
    {
        if(Serwer) return;
        Serwer = true;
        Thread t = new Thread(() ->
        {
            try
            {
                SerwerLogowania.main(new String[]{"stubs/baza.sql"});
            }
            catch(Exception ex)
            {
                throw new RuntimeException(ex);
            }
        });
        t.setDaemon(true);
        t.start();
        czekaj("stand-in server", () ->
        {
            try(Socket s = new Socket("127.0.0.1", 9020))
            {
                return true;
            }
            catch(Exception ex)
            {
                return false;
            }
        });
        Baza = DriverManager.getConnection(SerwerLogowania.URL);
        sql("INSERT INTO sterowniki VALUES ('kotlownia', 'gosc', 'gosc', 0), ('inny', 'inny', 'inny', 0)");
        sql("INSERT INTO temperatury_atto_m1k VALUES ('kotlownia', '2025-12-31', '10:00:00', 190, 200),"
                + " ('kotlownia', '2026-01-01', '10:00:00', 200, 210), ('kotlownia', '2026-01-01', '10:30:00', 215, 210),"
                + " ('inny', '2026-01-01', '10:00:00', 999, 999), ('kotlownia', CURRENT_DATE, '08:00:00', 180, 200)");
    }

    /** Logged in through the login panel's key, once, as the given account. */
    static synchronized void zalogowany(String Uzytkownik, String Haslo) throws Exception
    {
        aplet();
        serwer();
        if(ApletUSER.PanelGlowny.isVisible()) return;
        zaloguj("kotlownia", Uzytkownik, Haslo);
        czekaj("login", () -> ApletUSER.PanelGlowny.isVisible());
        czekaj("temperature list", () -> ApletUSER.PanelWykresowCzasowych.KL_PARAM.isEnabled());
    }

    static void zaloguj(String Sterownik, String Uzytkownik, String Haslo) throws Exception
    {
        naEDT(() ->
        {
            JPanelLogowania p = ApletUSER.PanelLogowania;
            p.PoleSterownika.setText(Sterownik);
            p.PoleUzytkownika.setText(Uzytkownik);
            p.PoleHasla.setText(Haslo);
            p.KL_ZALOGUJ.doClick();
        });
    }

    static void sql(String Pytanie, Object... Wartosci) throws Exception
    {
        try(PreparedStatement p = Baza.prepareStatement(Pytanie))
        {
            for(int i = 0; i < Wartosci.length; i++) p.setObject(i + 1, Wartosci[i]);
            p.execute();
        }
    }

    /** Sets a register of the controller, as the controller itself would. */
    static void rejestr(int Adres, int Wartosc) throws Exception
    {
        sql("MERGE INTO wartosci KEY (nazwa_ster, adres) VALUES ('kotlownia', ?, ?)", Adres, Wartosc);
    }

    /** The register's value on the controller, null when it was never written. */
    static Integer rejestr(int Adres) throws Exception
    {
        try(PreparedStatement p = Baza.prepareStatement("SELECT wartosc FROM wartosci WHERE nazwa_ster='kotlownia' AND adres=?"))
        {
            p.setInt(1, Adres);
            ResultSet r = p.executeQuery();
            return r.next() ? r.getInt(1) : null;
        }
    }

    interface Warunek
    {
        boolean spelniony() throws Exception;
    }

    static void czekaj(String Co, Warunek Warunek) throws Exception
    {
        long Koniec = System.currentTimeMillis() + 40000;
        while(!Warunek.spelniony())
        {
            assertTrue("timed out waiting for " + Co, System.currentTimeMillis() < Koniec);
            Thread.sleep(100);
        }
    }

    /** Waits for the register to be read back by the link. */
    static void odczytany(int Adres, int Wartosc) throws Exception
    {
        rejestr(Adres, Wartosc);
        czekaj("register " + Adres, () -> ApletUSER.SerwerMDB.getValue(ApletUSER.STER, Adres) == Wartosc);
    }

    static boolean wLogu(String Tekst)
    {
        synchronized(Log)
        {
            return new String(Log.toByteArray(), java.nio.charset.StandardCharsets.UTF_8).contains(Tekst);
        }
    }

    interface Akcja
    {
        void run() throws Exception;
    }

    static void naEDT(Akcja a) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                a.run();
            }
            catch(Exception ex)
            {
                throw new RuntimeException(ex);
            }
        });
    }

    /** A press of the key that may open a modal dialog, so it does not wait for it. */
    static void nacisnij(JButton Klawisz)
    {
        SwingUtilities.invokeLater(() -> Klawisz.doClick());
    }

    /** A click on a parameter, as the user edits it. */
    static void kliknij(Component c)
    {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    /**
     * Answers the modal dialog that shows next: an option pane gets Odpowiedz as its input and OK,
     * a file chooser gets Odpowiedz as its file. Returns the option pane, to read what it asked.
     */
    static JOptionPane odpowiedz(Object Odpowiedz) throws Exception
    {
        final JDialog [] d = new JDialog[1];
        czekaj("a dialog", () ->
        {
            for(Window w : Window.getWindows())
            {
                if(w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) d[0] = (JDialog) w;
            }
            return d[0] != null;
        });
        final JOptionPane p = znajdz(d[0], JOptionPane.class);
        naEDT(() ->
        {
            if(p != null)
            {
                if(Odpowiedz != null) p.setInputValue(Odpowiedz);
                p.setValue(JOptionPane.OK_OPTION);
            }
            else
            {
                JFileChooser f = znajdz(d[0], JFileChooser.class);
                f.setSelectedFile((File) Odpowiedz);
                f.approveSelection();
            }
        });
        czekaj("the dialog to close", () -> !d[0].isShowing());
        return p;
    }

    @SuppressWarnings("unchecked")
    static <T> T znajdz(Container c, Class<T> Typ)
    {
        for(Component k : c.getComponents())
        {
            if(Typ.isInstance(k)) return (T) k;
            if(k instanceof Container)
            {
                T t = znajdz((Container) k, Typ);
                if(t != null) return t;
            }
        }
        return null;
    }

    /** What a component shows: the texts of its labels, in order. */
    static String tekst(Container c)
    {
        String t = "";
        for(Component k : c.getComponents())
        {
            if(k instanceof JLabel) t += ((JLabel) k).getText() + " ";
            else if(k instanceof Container) t += tekst((Container) k);
        }
        return t.replaceAll("\\s+", " ");
    }
}
