/*
 * Builds a list of provinces from SAX events over Province, City and Region elements, where each
 * province holds its cities and each city holds its district names. startElement creates the
 * current object and takes its name from the first attribute. endElement attaches the finished
 * object to its parent. The current references are set only when Regions sit inside Cities and
 * Cities sit inside Provinces.
 */
package com.privevia.gtkairrecharge.parser;

import com.privevia.gtkairrecharge.bean.CityModel;
import com.privevia.gtkairrecharge.bean.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlHandler extends DefaultHandler{

    private List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
    private CityModel currentCity;
    private ProvinceModel currentProvince;
    private String currentRegion;

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    @Override
    public void startDocument() {}

    @Override
    public void characters(char[] ch, int start, int length) {}

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Matching uses localName, which SAX may leave empty when the parser is not
        // namespace-aware. The name is taken from attribute index 0, whatever that attribute is
        // called.
        if (localName.equals("Province")) {
            currentProvince = new ProvinceModel();
            currentProvince.setName(attributes.getValue(0));
            currentProvince.setCities(new ArrayList<CityModel>());
        } else if (localName.equals("City")) {
            currentCity = new CityModel();
            currentCity.setName(attributes.getValue(0));
            currentCity.setDistricts(new ArrayList<String>());
        } else if (localName.equals("Region")) {
            currentRegion = attributes.getValue(0);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.equals("Region")) {
            currentCity.getDistricts().add(currentRegion);
        } else if (localName.equals("City")) {
            currentProvince.getCities().add(currentCity);
        } else if (localName.equals("Province")) {
            provinces.add(currentProvince);
        }
    }
}
