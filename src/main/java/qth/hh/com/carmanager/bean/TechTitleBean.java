/*
 * Holds a response with only a Success flag and a Model1 list of type entries, each with an id,
 * type name, creation time and Cache flag. Unlike the other response beans here, it has no Error,
 * Result or Value fields. Accessors only read and write fields, so an unset list reads as null and
 * Success as false.
 */
package qth.hh.com.carmanager.bean;

import java.util.List;

public class TechTitleBean {

    private boolean Success;
    private List<Model1Bean> Model1;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public List<Model1Bean> getModel1() {
        return Model1;
    }

    public void setModel1(List<Model1Bean> Model1) {
        this.Model1 = Model1;
    }

    public static class Model1Bean {

        private int Id;
        private String CreateTime;
        private String TypeName;
        private boolean Cache;

        public boolean isCache() {
            return Cache;
        }

        public void setCache(boolean cache) {
            Cache = cache;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }
    }
}
