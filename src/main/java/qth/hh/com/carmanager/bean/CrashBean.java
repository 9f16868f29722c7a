package qth.hh.com.carmanager.bean;

/**
 * One urgency (紧急状况) option of a parts order; its Name is sent as "urgent".
 */
public class CrashBean {
    /**
     * Field names keep the case of the server's keys; renaming them changes what is parsed.
     */
    private int Id;
    private String Name;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
