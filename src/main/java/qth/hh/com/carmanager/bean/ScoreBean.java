/*
 * Holds one score record tied to a settlement through SettlementId. It carries the full and
 * current score, the user's type, name and id, a creation time, and delete and Cache markers.
 * Every field, numbers and flags included, is a String, so comparing or adding scores needs
 * parsing, and an unset field reads as null rather than 0 or false.
 */
package qth.hh.com.carmanager.bean;

public class ScoreBean {

    private String Id;
    private String SettlementId;
    private String FullScore;
    private String CurrentScore;
    private String UserType;
    private String UserName;
    private String UserId;
    private String CreateTime;
    private String IsDelete;
    /**
     * Cache is a String here, while the other beans in this package hold Cache as a boolean, so
     * copying it between them needs a conversion.
     */
    private String Cache;

    public String getCache() {
        return Cache;
    }

    public void setCache(String cache) {
        Cache = cache;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getSettlementId() {
        return SettlementId;
    }

    public void setSettlementId(String SettlementId) {
        this.SettlementId = SettlementId;
    }

    public String getFullScore() {
        return FullScore;
    }

    public void setFullScore(String FullScore) {
        this.FullScore = FullScore;
    }

    public String getCurrentScore() {
        return CurrentScore;
    }

    public void setCurrentScore(String CurrentScore) {
        this.CurrentScore = CurrentScore;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String IsDelete) {
        this.IsDelete = IsDelete;
    }
}
