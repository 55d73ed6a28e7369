/*
 * Links a program id to an alarm id under a numeric id. Jackson skips unknown keys when reading
 * it.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractonProgramDataBaseInfo {
    /**
     * id and alarmId default to 0 when never set, so a 0 can mean the value was absent.
     */
    private long id;
    private String programId;
    private int alarmId;

    public int getAlarmId() {
        return alarmId;
    }

    public long getId() {
        return id;
    }

    public String getProgramId() {
        return programId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
