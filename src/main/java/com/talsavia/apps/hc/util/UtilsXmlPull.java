/*
 * Reads values out of an XML document through a pull parser that it consumes as it goes.
 * getXmlTagText scans forward from the parser's current position to the first start tag with the
 * given name, and getInnerXml then collects everything up to the matching close; the typed getters
 * convert that text. The parser is left at the closing tag, so several lookups on one parser must
 * ask for tags in document order. newXmlPullParser builds the namespace-aware parser from a string
 * that UtilsString.guessXml accepts.
 */
package com.talsavia.apps.hc.util;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UtilsXmlPull {
    /**
     * Returns null when either argument is null, when the tag is not found before the end of the
     * document, or when parsing fails.
     */
    public static String getXmlTagText(XmlPullParser xmlPullParser, String keyName) {
        String value = null;
        if (xmlPullParser != null && keyName != null) {
            try {
                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG && keyName.equals(xmlPullParser.getName())) {
                        break;
                    }
                    eventType = xmlPullParser.next();
                }
                // The loop exits either at the matching start tag or at END_DOCUMENT, and only the
                // first case has content to read.
                if (eventType == XmlPullParser.START_TAG) {
                    value = getInnerXml(xmlPullParser, keyName);
                }
            } catch (XmlPullParserException e) {
                if(UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                if (UtilsDebug.debugExp) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
    
    /**
     * A missing tag, or text that Long.valueOf rejects such as ' 5' or '1.0', gives 0.
     */
    public static long getXmlTagTextAsLong(XmlPullParser xmlPullParser, String keyName) {
        String rev = getXmlTagText(xmlPullParser, keyName);
        Long result = 0l;
        if (rev != null) {
            try {
                result = Long.valueOf(rev);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Works like the long getter but for int; overflow also gives 0.
     */
    public static int getXmlTagTextAsInteger(XmlPullParser xmlPullParser, String keyName) {
        String rev = getXmlTagText(xmlPullParser, keyName);
        Integer result = 0;
        if (rev != null) {
            try {
                result = Integer.valueOf(rev);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Gives true only for 'true' in any letter case; any other text or a missing tag gives false.
     */
    public static boolean getXmlTagTextAsBoolean(XmlPullParser xmlPullParser, String keyName) {
        String rev = getXmlTagText(xmlPullParser, keyName);
        boolean result = false;
        if (rev != null) {
            try {
                result = Boolean.parseBoolean(rev);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * Called with the parser on keyName's start tag. Text events are appended as they are, and
     * each child start tag is rebuilt as <name>, then its own inner content by recursion, then
     * </name>, without attributes. For '<a><b>x</b>y</a>' and key 'a' the result is '<b>x</b>y'.
     * An empty element gives '', and null comes back if the document ends first.
     */
    private static String getInnerXml(XmlPullParser xmlPullParser, String keyName) {
        String text = null;
        if(xmlPullParser != null && keyName != null){
            try {
                StringBuilder sb = new StringBuilder();
                int eventType = xmlPullParser.next();
                while(eventType != XmlPullParser.END_DOCUMENT){
                    // Text events have no name, so this fires on the next start or end tag named
                    // keyName. That is normally the closing tag, unless a descendant shares the
                    // name.
                    if (keyName.equals(xmlPullParser.getName())) {
                        break;
                    }
                    if (eventType == XmlPullParser.TEXT) {
                        sb.append(xmlPullParser.getText());
                    } else if (eventType == XmlPullParser.START_TAG) {
                        String name = xmlPullParser.getName();
                        sb.append("<").append(name).append(">");
                        sb.append(getInnerXml(xmlPullParser, name));
                        sb.append("</").append(name).append(">");
                    }
                    eventType = xmlPullParser.next();
                }
                // Tells a found closing tag apart from running off the end of the document.
                if (keyName.equals(xmlPullParser.getName())) {
                    text = sb.toString();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }  
        return text;
    }
    
    /**
     * The returned parser sits at START_DOCUMENT, so the first getXmlTagText call searches the
     * whole document. A string not shaped like XML, or a factory failure, gives null.
     */
    public static XmlPullParser newXmlPullParser(String string) {
        if (UtilsString.guessXml(string)) {
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser parser;
                parser = factory.newPullParser();
                parser.setInput(new StringReader(string));
                return parser;
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
