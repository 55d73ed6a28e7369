/*
 * One node of a coded list, read by Jackson. Each node has its own id, a parent id, a depth, an
 * order and a status, all as numbers, plus code_key, name and value as text. Nothing here links
 * nodes to each other, so any tree built from parent and depth is assembled by the caller. Unknown
 * keys are skipped.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JobInfoBean {
    /**
     * Every numeric key is held as a long and stays 0 when the key is absent.
     */
    @JsonProperty(value = "code_id")
    private long codeId;
    @JsonProperty(value = "code_key")
    private String codeKey;
    @JsonProperty(value = "depth")
    private long depth;
    @JsonProperty(value = "id")
    private long id;
    @JsonProperty(value = "name")
    private String name;
    @JsonProperty(value = "order")
    private long order;
    @JsonProperty(value = "parent")
    private long parent;
    /**
     * A raw number with no allowed values defined here.
     */
    @JsonProperty(value = "status")
    private long status;
    @JsonProperty(value = "value")
    private String value;

    public long getCodeId() {
        return codeId;
    }

    public String getCodeKey() {
        return codeKey;
    }

    public long getDepth() {
        return depth;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getOrder() {
        return order;
    }

    public long getParent() {
        return parent;
    }

    public long getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setCodeId(long codeId) {
        this.codeId = codeId;
    }

    public void setCodeKey(String codeKey) {
        this.codeKey = codeKey;
    }

    public void setDepth(long depth) {
        this.depth = depth;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
