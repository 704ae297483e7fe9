// Stand-in for the login server and the controller behind it, neither of which can be had here.
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;
import org.h2.tools.RunScript;

public class SerwerLogowania
{
    public static final String URL = "jdbc:h2:mem:kasandra;MODE=MySQL;DB_CLOSE_DELAY=-1";
    public static final int PORT = 9020;

    private static Connection Baza;

    /** Opens the database, runs each SQL file given, then serves clients forever. */
    public static void main(String[] skrypty) throws Exception
    {
        Baza = DriverManager.getConnection(URL);
        for (String Plik : skrypty)
        {
            try (Reader Czytnik = Files.newBufferedReader(Paths.get(Plik), StandardCharsets.UTF_8))
            {
                RunScript.execute(Baza, Czytnik);
            }
            System.out.println("SerwerLogowania ran " + Plik);
        }
        try (ServerSocket Gniazdo = new ServerSocket())
        {
            Gniazdo.setReuseAddress(true);
            Gniazdo.bind(new InetSocketAddress(PORT));
            System.out.println("SerwerLogowania listening on port " + PORT);
            while (true)
            {
                Socket Klient = Gniazdo.accept();
                new Thread(() -> obsluz(Klient), "SerwerLogowania-klient").start();
            }
        }
    }

    /** One client: one answer for each command, until the client closes. */
    private static void obsluz(Socket Klient)
    {
        String Sterownik = null;
        try (Socket S = Klient;
             ObjectOutputStream Wyjscie = new ObjectOutputStream(S.getOutputStream()))
        {
            Wyjscie.flush();
            ObjectInputStream Wejscie = new ObjectInputStream(S.getInputStream());
            while (true)
            {
                USERRozkaz Rozkaz = (USERRozkaz) Wejscie.readObject();
                Object Odpowiedz = null;
                if (Rozkaz.Typ == 1)
                {
                    Integer Uprawnienia = zaloguj(Rozkaz);
                    Sterownik = Uprawnienia < 0 ? null : Rozkaz.Tresc;
                    Odpowiedz = Uprawnienia;
                }
                else if (Sterownik != null)
                    Odpowiedz = wykonaj(Sterownik, Rozkaz);
                Wyjscie.writeObject(Odpowiedz);
                Wyjscie.flush();
                Wyjscie.reset();
            }
        }
        catch (IOException e)
        {
            // the client closed
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("SerwerLogowania client ended: " + e);
        }
    }

    /** Typ 1: the permission when controller, user and password fit, else -1. */
    private static Integer zaloguj(USERRozkaz Rozkaz)
    {
        synchronized (Baza)
        {
            try (PreparedStatement P = Baza.prepareStatement(
                "SELECT nazwa, uprawnienia FROM sterowniki WHERE nazwa=? AND uzytkownik=? AND haslo=?"))
            {
                P.setString(1, Rozkaz.Tresc);
                P.setString(2, Rozkaz.Parametry[0]);
                P.setString(3, Rozkaz.Parametry[1]);
                try (ResultSet R = P.executeQuery())
                {
                    if (!R.next()) return -1;
                    System.out.println("SerwerLogowania login " + Rozkaz.Parametry[0] + " to " + R.getString(1));
                    return R.getInt(2);
                }
            }
            catch (Exception e)
            {
                System.out.println("SerwerLogowania login failed: " + e);
                return -1;
            }
        }
    }

    /** Typ 3, 6 and 200 for a logged-in client; any other Typ answers null. */
    private static Object wykonaj(String Sterownik, USERRozkaz Rozkaz)
    {
        synchronized (Baza)
        {
            try
            {
                switch (Rozkaz.Typ)
                {
                    case 3: return czytaj(Sterownik, Rozkaz.Funkcja, Integer.parseInt(Rozkaz.Tresc.trim()));
                    case 6: return zapisz(Sterownik, Rozkaz.Funkcja, Integer.parseInt(Rozkaz.Tresc.trim()));
                    case 200: return zapytaj(Rozkaz.Tresc, Rozkaz.Parametry);
                    default: return null;
                }
            }
            catch (Exception e)
            {
                System.out.println("SerwerLogowania Typ " + Rozkaz.Typ + " failed: " + e);
                return Rozkaz.Typ == 6 ? Boolean.FALSE : null;
            }
        }
    }

    /** Typ 3: the values of Ile registers from Adres; no row reads 0. */
    private static int[] czytaj(String Sterownik, int Adres, int Ile) throws SQLException
    {
        int[] Wartosci = new int[Ile];
        try (PreparedStatement P = Baza.prepareStatement(
            "SELECT adres, wartosc FROM wartosci WHERE nazwa_ster=? AND adres>=? AND adres<?"))
        {
            P.setString(1, Sterownik);
            P.setInt(2, Adres);
            P.setInt(3, Adres + Ile);
            try (ResultSet R = P.executeQuery())
            {
                while (R.next()) Wartosci[R.getInt(1) - Adres] = R.getInt(2);
            }
        }
        return Wartosci;
    }

    /** Typ 6: updates the register's row, or inserts it when there is none. */
    private static Boolean zapisz(String Sterownik, int Adres, int Wartosc) throws SQLException
    {
        try (PreparedStatement P = Baza.prepareStatement(
            "UPDATE wartosci SET wartosc=? WHERE nazwa_ster=? AND adres=?"))
        {
            P.setInt(1, Wartosc);
            P.setString(2, Sterownik);
            P.setInt(3, Adres);
            if (P.executeUpdate() > 0) return Boolean.TRUE;
        }
        try (PreparedStatement P = Baza.prepareStatement(
            "INSERT INTO wartosci (nazwa_ster, adres, wartosc) VALUES (?, ?, ?)"))
        {
            P.setString(1, Sterownik);
            P.setInt(2, Adres);
            P.setInt(3, Wartosc);
            P.executeUpdate();
        }
        return Boolean.TRUE;
    }

    /** Typ 200: runs the query with its values and answers the rows. */
    private static CachedRowSet zapytaj(String Pytanie, String[] Parametry) throws SQLException
    {
        try (PreparedStatement P = Baza.prepareStatement(Pytanie))
        {
            for (int i = 0; Parametry != null && i < Parametry.length; i++)
                P.setString(i + 1, Parametry[i]);
            try (ResultSet R = P.executeQuery())
            {
                CachedRowSet Wynik = RowSetProvider.newFactory().createCachedRowSet();
                Wynik.populate(R);
                return Wynik;
            }
        }
    }
}
