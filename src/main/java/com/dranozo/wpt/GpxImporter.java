/*
 * Imports waypoints in two steps. parse builds a DOM from the stream and turns every wpt element
 * into a WayPoint with a GPS-provider Location. importWayPoints then hands that list to
 * WayPointDatabase.insertAll together with an ImportResult, whose counts are shown in a toast.
 * parse throws on a malformed document or coordinate, so no list is returned unless the whole file
 * parsed.
 */
package com.dranozo.wpt;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the waypoints of a GPX document and stores the new ones.
 */
public class GpxImporter {

    /**
     * Text of the first child element with that tag, or null when there is none.
     */
    private static String childText(Element parent, String tag) {
        // getElementsByTagName searches all descendants, not only direct children, in document
        // order.
        NodeList nodes = parent.getElementsByTagName(tag);
        // An empty element gives an empty string rather than null, so it still replaces the
        // default.
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    /**
     * Every wpt element with its lat and lon attributes; a missing name or desc keeps the
     * WayPoint defaults.
     */
    public static ArrayList parse(InputStream in)
            throws ParserConfigurationException, SAXException, IOException {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
            .getDocumentElement();
        // wpt elements are found anywhere below the root, so those nested inside other elements
        // are included too.
        NodeList wpts = root.getElementsByTagName("wpt");
        ArrayList result = new ArrayList();
        for (int i = 0; i < wpts.getLength(); i++) {
            Element wpt = (Element) wpts.item(i);
            Location loc = new Location(LocationManager.GPS_PROVIDER);
            try {
                // getAttribute returns an empty string for a missing attribute, and parseDouble
                // rejects that with NumberFormatException.
                loc.setLatitude(Double.parseDouble(wpt.getAttribute("lat")));
                loc.setLongitude(Double.parseDouble(wpt.getAttribute("lon")));
            } catch (NumberFormatException e) {
                // Rethrown as SAXException with the zero-based index of the wpt element, so
                // callers handle bad coordinates like any other parse error.
                throw new SAXException("bad coordinates in wpt " + i, e);
            }
            WayPoint wp = new WayPoint(loc);
            String name = childText(wpt, "name");
            if (name != null) {
                wp.name = name;
            }
            String desc = childText(wpt, "desc");
            if (desc != null) {
                wp.description = desc;
            }
            result.add(wp);
        }
        return result;
    }

    /**
     * Stores the parsed waypoints, skipping those already there, and tells the user the counts.
     */
    public static void importWayPoints(ArrayList parsed, Activity activity) {
        ImportResult res = new ImportResult();
        WayPointDatabase.getInstance().insertAll(parsed, res);
        // The message is built from fixed English text, not from a string resource.
        Toast.makeText(activity, res.added + " waypoints added, " + res.duplicates
            + " already there", Toast.LENGTH_LONG).show();
    }
}
