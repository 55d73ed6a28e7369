/*
 * A named group of FaceInfo entries. Jackson maps the name key and the collection array onto the
 * two fields and ignores other keys.
 */
package cn.norvibex.snowonline.beans;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FaceListInfo {
    @JsonProperty(value = "collection")
    private ArrayList<FaceInfo> collection;
    @JsonProperty(value = "name")
    private String name;

    public ArrayList<FaceInfo> getCollection() {
        return collection;
    }

    public String getName() {
        return name;
    }

    public void setCollection(ArrayList<FaceInfo> collection) {
        this.collection = collection;
    }

    public void setName(String name) {
        this.name = name;
    }
}
