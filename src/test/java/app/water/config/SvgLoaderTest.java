package app.water.config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SvgLoaderTest {

    /**
     * The JVM's SAX parser, set as a device's parser behaves: namespace-aware (androidsvg matches
     * elements by namespace, and skips them all without a word otherwise), and the external DTD
     * named in a DOCTYPE is not fetched (the JVM's would go to the network for it).
     */
    public static class DeviceSaxParserFactory extends SAXParserFactory {
        private final SAXParserFactory jvm = SAXParserFactory.newDefaultInstance();

        @Override
        public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
            jvm.setNamespaceAware(true);
            jvm.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return jvm.newSAXParser();
        }

        @Override
        public void setFeature(String name, boolean value) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            jvm.setFeature(name, value);
        }

        @Override
        public boolean getFeature(String name) throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
            return jvm.getFeature(name);
        }
    }

    @Test
    public void parsesItsDrawingWithoutAParseError() {
        // A parse error is only printed, so nothing printed is the outcome to see.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setProperty("javax.xml.parsers.SAXParserFactory", DeviceSaxParserFactory.class.getName());
        System.setErr(new PrintStream(printed, true));
        try {
            new SvgLoader().parseSvg();
        } finally {
            System.setErr(err);
            System.clearProperty("javax.xml.parsers.SAXParserFactory");
        }
        assertEquals("", printed.toString());
    }
}
