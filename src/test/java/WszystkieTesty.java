import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The jobs of the program as Kasandra.main starts it, in one JVM with one applet, in the order a
 * user meets them: start, login, parameters, charts, archive, and closing last.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({StartTest.class, LogowanieTest.class, ParametryTest.class, WykresyTest.class, ArchiwumTest.class, ZamkniecieTest.class})
public class WszystkieTesty
{
}
