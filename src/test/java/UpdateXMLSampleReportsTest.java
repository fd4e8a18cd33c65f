/*
 * Tests UpdateXMLSampleReports end to end by calling its main with command-line arguments against
 * a copy of a sample CMS properties file, then checking the printed output and the file
 * afterwards. run captures standard output in a buffer, and copyOfSample gives each test its own
 * file in the rule-managed temporary folder, so writes never reach the sample.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.*;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UpdateXMLSampleReportsTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static String run(String... args)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Autoflush makes every println reach the buffer before it is read.
        System.setOut(new PrintStream(buf, true));
        try
        {
            UpdateXMLSampleReports.main(args);
        }
        finally
        {
            // Restored in finally so that if main throws, later output still reaches the console
            // and not this buffer.
            System.setOut(out);
        }
        return buf.toString();
    }

    Path copyOfSample() throws Exception
    {
        return Files.copy(Paths.get("stubs/cms.properties"), tmp.getRoot().toPath().resolve("cms.properties"));
    }

    @Test
    public void movesSampleLogonsToNewPathAndCommitsThem() throws Exception
    {
        Path cms = copyOfSample();
        // Logon compares the password with the file's "<user>.password" entry, so this entry lets
        // -password pw log on.
        Files.writeString(cms, "administrator.password=pw\n", StandardOpenOption.APPEND);
        String out = run("-cms", cms.toString(), "-newpath", "C:\\data\\", "-reportid", "101 102 103 104 105 106", "-password", "pw");
        assertTrue(out.contains("Error: Not a report!"));
        assertTrue(out.contains("Waring: Repor has connection not using crdb_xml."));
        assertTrue(out.endsWith("2 report(s) get updated.\n"));

        Properties p = new Properties();
        p.load(new StringReader(Files.readString(cms)));
        assertEquals("C:\\data/xtreme.xml", p.getProperty("101.0.customServerName"));
        assertEquals("C:\\data/xtreme.xsd", p.getProperty("101.0.customDatabaseName"));
        assertEquals("false", p.getProperty("101.0.originalDataSource"));
        assertEquals("C:\\data/orders/orders.xml", p.getProperty("102.0.customServerName"));
        assertEquals(22, p.size());
    }

    @Test
    public void errorPathsWriteNothing() throws Exception
    {
        // Without -reportid, only the usage text is expected.
        assertTrue(run("-cms", "x", "-newpath", "y").contains("Usage: UpdateXMLSampleReports"));

        Path missing = tmp.getRoot().toPath().resolve("missing.properties");
        String out = run("-cms", missing.toString(), "-newpath", "y", "-reportid", "101");
        assertTrue(out.contains("java.io.FileNotFoundException"));
        // Logon fails while opening the file for reading, so nothing creates it.
        assertFalse(Files.exists(missing));

        Path cms = copyOfSample();
        String before = Files.readString(cms);
        assertTrue(run("-cms", cms.toString(), "-newpath", "y", "-reportid", "103 104 105").endsWith("0 report(s) get updated.\n"));
        // Properties.store always writes a timestamp line, so identical content shows that commit
        // never rewrote the file.
        assertEquals(before, Files.readString(cms));
    }
}
