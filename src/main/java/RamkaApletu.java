import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Hosts the applet as a browser would: its stub, with the applet's parameters taken from the
 * system properties (-DLista=dir/), init and start at once, stop and destroy when the window
 * closes.
 */
public class RamkaApletu extends JFrame implements AppletStub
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
        return null;
    }

    @Override
    public void appletResize(int width, int height)
    {
    }
}
