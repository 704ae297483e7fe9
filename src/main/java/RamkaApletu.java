import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Hosts the applet as a browser would: its stub, with the applet's parameters taken from the
 * system properties (-DLista=dir/), init and start at once, stop and destroy when the window
 * closes. It is the applet's context too: the status goes to standard output, with the log; no
 * images, sounds, documents or streams are offered.
 */
public class RamkaApletu extends JFrame implements AppletStub, AppletContext
{
    public RamkaApletu(final JApplet applet)
    {
        applet.setStub(this);
        getContentPane().add(applet);
        applet.init();
        applet.start();
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
            }
        });
    }

    @Override
    public boolean isActive()
    {
        return true;
    }

    @Override
    public URL getDocumentBase()
    {
        return null;
    }

    @Override
    public URL getCodeBase()
    {
        return null;
    }

    @Override
    public String getParameter(String name)
    {
        return System.getProperty(name);
    }

    @Override
    public AppletContext getAppletContext()
    {
        return this;
    }

    @Override
    public void showStatus(String status)
    {
        System.out.println(status);
    }

    @Override
    public AudioClip getAudioClip(URL url)
    {
        return null;
    }

    @Override
    public Image getImage(URL url)
    {
        return null;
    }

    @Override
    public Applet getApplet(String name)
    {
        return null;
    }

    @Override
    public Enumeration<Applet> getApplets()
    {
        return null;
    }

    @Override
    public void showDocument(URL url)
    {
    }

    @Override
    public void showDocument(URL url, String target)
    {
    }

    @Override
    public void setStream(String key, InputStream stream)
    {
    }

    @Override
    public InputStream getStream(String key)
    {
        return null;
    }

    @Override
    public Iterator<String> getStreamKeys()
    {
        return null;
    }

    @Override
    public void appletResize(int width, int height)
    {
    }
}
