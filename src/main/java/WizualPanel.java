/*
 * Shows a background image with parameter components laid over it at absolute positions, loading
 * those positions from a text file and writing them back. LadujKomponenty reads the file and
 * places each listed parameter through Umiesc, and OknoDodawaniaKomponentow adds more from a list.
 * After DialogEditPar, one shared mouse adapter lets every placed component be dragged. Each add
 * from the list window and each finished drag rewrites the whole file through Zapisz, in the order
 * of Umieszczone.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.PrintWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Picture of the installation with parameter components placed over it by coordinates. The
 * positions are kept in KatalogRoboczy + plik as lines id;x;y, id being the index in
 * SerwerMDB.Parametry.
 */
public class WizualPanel extends JPanel
{
    /**
     * File name appended to ApletUSER.KatalogRoboczy for both reading and writing.
     */
    private String Plik;
    /**
     * Stays null when the resource is missing or fails to load, and paintComponent then shows only
     * the background colour.
     */
    private ImageIcon Obraz = null;
    /**
     * Set once by DialogEditPar and never cleared here. Umiesc checks it so that components placed
     * later also become draggable.
     */
    private boolean TrybEdycji = false;
    /**
     * Placed components without duplicates, in placement order, which is also the line order
     * Zapisz writes.
     */
    private Vector<APParUSER> Umieszczone = new Vector<APParUSER>();
    /**
     * Offset of the press point from the dragged component's corner. It is null outside a drag, so
     * drags and releases without a press are ignored.
     */
    private Point Chwyt = null;
    private MouseAdapter Przesuwanie = new MouseAdapter()
    {
        @Override
        public void mousePressed(MouseEvent e)
        {
            // Example: a component at 10,10 pressed at 5,5 of its own gives panel point 15,15 and
            // Chwyt 5,5.
            Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), WizualPanel.this);
            Chwyt = new Point(p.x - e.getComponent().getX(), p.y - e.getComponent().getY());
        }

        @Override
        public void mouseDragged(MouseEvent e)
        {
            if(Chwyt == null) return;
            Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), WizualPanel.this);
            // A drag reported at 45,25 of that component is panel point 55,35, so the new location
            // is 55-5,35-5 = 50,30.
            e.getComponent().setLocation(p.x - Chwyt.x, p.y - Chwyt.y);
            repaint();
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            // The file is saved once, when the drag ends, not on every move.
            if(Chwyt == null) return;
            Chwyt = null;
            Zapisz();
        }
    };

    public WizualPanel(String plik, String obraz)
    {
        Plik = plik;
        // A null layout keeps the bounds set by Umiesc and by dragging, because no layout manager
        // moves the children.
        setLayout(null);
        setBackground(ApletUSER.KOLOR_TLA);
        try
        {
            // The leading slash resolves the name from the classpath root instead of the package
            // of ApletUSER.
            URL adres = ApletUSER.class.getResource("/" + obraz);
            if(adres != null) Obraz = new ImageIcon(adres);
            else ApletUSER.log("Brak obrazu " + obraz);
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR WizualPanel obraz " + obraz + " " + ex);
        }
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        if(Obraz != null) g.drawImage(Obraz.getImage(), 0, 0, this);
    }

    public void LadujKomponenty()
    {
        try
        {
            // A missing or unreadable file ends in the outer catch and leaves nothing placed.
            List<String> linie = Files.readAllLines(Paths.get(ApletUSER.KatalogRoboczy + Plik), StandardCharsets.UTF_8);
            for(String linia : linie)
            {
                try
                {
                    // Each line that is not blank needs at least three ;-separated integers, and
                    // any extra fields are ignored.
                    if(linia.trim().isEmpty()) continue;
                    String [] pola = linia.trim().split(";");
                    // Fields are the index in Parametry and then x,y, so 2;100;50 puts parameter 2
                    // at 100,50.
                    Umiesc(ApletUSER.SerwerMDB.getParametr(Integer.parseInt(pola[0].trim())),
                        Integer.parseInt(pola[1].trim()), Integer.parseInt(pola[2].trim()));
                }
                catch(Exception ex)
                {
                    // A bad line is logged and skipped, so the rest of the file still loads.
                    ApletUSER.log("Pominięto linię '" + linia + "' w " + Plik + " " + ex);
                }
            }
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR LadujKomponenty " + ApletUSER.KatalogRoboczy + Plik + " " + ex);
        }
        revalidate();
        repaint();
    }

    public void DialogEditPar()
    {
        // The guard keeps a second call from registering the adapter twice on each component.
        if(TrybEdycji) return;
        TrybEdycji = true;
        for(APParUSER Par : Umieszczone)
        {
            Par.addMouseListener(Przesuwanie);
            Par.addMouseMotionListener(Przesuwanie);
        }
    }

    public void OknoDodawaniaKomponentow()
    {
        try
        {
            Vector<String> nazwy = new Vector<String>();
            Vector<APParUSER> parametry = ApletUSER.SerwerMDB.Parametry;
            // The selected list index is used directly as the parameter id, so the list must keep
            // the order of Parametry.
            for(int i = 0; i < parametry.size(); i++) nazwy.add(i + ": " + parametry.get(i).Nazwa);
            JList<String> lista = new JList<String>(nazwy);
            JButton dodaj = new JButton("Dodaj");
            dodaj.addActionListener(e ->
            {
                int id = lista.getSelectedIndex();
                if(id < 0) return;
                APParUSER Par = ApletUSER.SerwerMDB.getParametr(id);
                // New components start at 10,10 and are saved at once, so the file gains id;10;10
                // before any drag.
                Umiesc(Par, 10, 10);
                Par.setVisible(true);
                revalidate();
                repaint();
                Zapisz();
            });
            // The window is non-modal and has no owner. The button is added second, at SOUTH.
            JDialog okno = new JDialog((java.awt.Frame) null, "Dodawanie komponentów", false);
            okno.add(new JScrollPane(lista), BorderLayout.CENTER);
            okno.add(dodaj, BorderLayout.SOUTH);
            okno.setSize(new Dimension(350, 400));
            okno.setVisible(true);
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR OknoDodawaniaKomponentow " + ex);
        }
    }

    /** Puts Par on the picture at x,y with its preferred size; in edit mode it can be dragged. */
    private void Umiesc(APParUSER Par, int x, int y)
    {
        // The contains check keeps the list and the listener registrations free of duplicates, but
        // a repeated placement still re-adds the component and moves it.
        if(!Umieszczone.contains(Par))
        {
            Umieszczone.add(Par);
            if(TrybEdycji)
            {
                Par.addMouseListener(Przesuwanie);
                Par.addMouseMotionListener(Przesuwanie);
            }
        }
        add(Par);
        Dimension d = Par.getPreferredSize();
        // Children must be given their preferred size here, because the null layout never sizes
        // them.
        Par.setBounds(x, y, d.width, d.height);
    }

    /** Rewrites the file with the positions of the placed components, in placement order. */
    private void Zapisz()
    {
        // The file is truncated and written whole on each call, and a failed write is only logged.
        try(PrintWriter out = new PrintWriter(ApletUSER.KatalogRoboczy + Plik, StandardCharsets.UTF_8))
        {
            for(APParUSER Par : Umieszczone)
            {
                // The id is the parameter's current index in Parametry, the same index
                // LadujKomponenty reads back.
                out.println(ApletUSER.SerwerMDB.Parametry.indexOf(Par) + ";" + Par.getX() + ";" + Par.getY());
            }
        }
        catch(Exception ex)
        {
            ApletUSER.log("ERROR zapisu " + ApletUSER.KatalogRoboczy + Plik + " " + ex);
        }
    }
}
