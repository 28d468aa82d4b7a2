/*
 * Wraps a login response made of an int status code, a detail string and one nested user record.
 * That record holds identity strings, profile details, group names and ids, and int counters and
 * scores, each with a plain getter and setter. Values are stored and returned without checks, and
 * primitives read 0 when unset.
 */
package com.fenlemex.agenttraining.bean;

public class LoginData {

    /**
     * A primitive int, so a missing code and an explicit 0 look the same.
     */
    private int message;
    private String messageDetail;
    /**
     * A single record, null until setMessagemodel is called, so callers must null-check before
     * reading user fields.
     */
    private MessagemodelBean messagemodel;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public MessagemodelBean getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(MessagemodelBean messagemodel) {
        this.messagemodel = messagemodel;
    }

    /**
     * Static nested type; qualify it as LoginData.MessagemodelBean, since other beans here use the
     * same simple name.
     */
    public static class MessagemodelBean {

        /**
         * uniid and uid are separate strings, and no link between them is kept or checked.
         */
        private String uniid;
        private String img;
        private String name;
        private String puc;
        private String USER_INTRODUCE;
        private String password;
        private String uid;
        /**
         * USER_SUMSCORES, USER_EPVAL and USER_ROWNUMBER are ints that read 0 when unset; their
         * JavaBeans property names stay upper case because the accessor suffixes start with two
         * capitals.
         */
        private int USER_SUMSCORES;
        private int USER_EPVAL;
        private int USER_ROWNUMBER;
        private String USER_JOBNAME;
        /**
         * Both unfinished counts read 0 for none as well as for unset, so the two cases cannot be
         * told apart.
         */
        private int unFinishedCourseCount;
        private int unFinishedExamCount;
        private String userProductNumber;
        private String userProductName;
        private int userProductStar;
        /**
         * getUser_HireDate yields the JavaBeans property "user_HireDate", which differs from the
         * field name User_HireDate, so accessor-based and field-based mapping use different keys;
         * the value stays an unparsed string.
         */
        private String User_HireDate;
        private String User_IDCard;
        /**
         * Typed as Object, so it holds whatever was assigned, whether a string, number, map or
         * null. Callers must check instanceof before casting: casting a String to Number throws
         * ClassCastException.
         */
        private Object User_Birthday;
        private String User_EthnicGroup;
        private String User_Education;
        private String User_Sex;
        private int User_LoginCount;
        /**
         * An int category code defaulting to 0; its valid values are not defined here.
         */
        private int User_DcsCategory;
        private String mobileCode;
        /**
         * Four independent group-name strings; nothing ties them to user_gid or ugType.
         */
        private String user_gname;
        private String user_gnameA;
        private String user_gnameB;
        private String user_gnameC;
        private int user_gid;
        private int ugType;
        /**
         * An int here, while the Usn fields in the other beans of this package are doubles; int
         * tops out at 2147483647.
         */
        private int usn;
        private String user_email;
        private String user_tel;

        /**
         * Accessors are listed in a different order from the fields; the order has no effect.
         */
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUser_gname() {
            return user_gname;
        }

        public void setUser_gname(String user_gname) {
            this.user_gname = user_gname;
        }

        public String getUser_gnameA() {
            return user_gnameA;
        }

        public void setUser_gnameA(String user_gnameA) {
            this.user_gnameA = user_gnameA;
        }

        public String getUser_gnameB() {
            return user_gnameB;
        }

        public void setUser_gnameB(String user_gnameB) {
            this.user_gnameB = user_gnameB;
        }

        public String getUser_gnameC() {
            return user_gnameC;
        }

        public void setUser_gnameC(String user_gnameC) {
            this.user_gnameC = user_gnameC;
        }

        public int getUser_gid() {
            return user_gid;
        }

        public void setUser_gid(int user_gid) {
            this.user_gid = user_gid;
        }

        public int getUgType() {
            return ugType;
        }

        public void setUgType(int ugType) {
            this.ugType = ugType;
        }

        public int getUsn() {
            return usn;
        }

        public void setUsn(int usn) {
            this.usn = usn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUniid() {
            return uniid;
        }

        public void setUniid(String uniid) {
            this.uniid = uniid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPuc() {
            return puc;
        }

        public void setPuc(String puc) {
            this.puc = puc;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public void setUser_tel(String user_tel) {
            this.user_tel = user_tel;
        }

        public String getUSER_INTRODUCE() {
            return USER_INTRODUCE;
        }

        public void setUSER_INTRODUCE(String USER_INTRODUCE) {
            this.USER_INTRODUCE = USER_INTRODUCE;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getUSER_SUMSCORES() {
            return USER_SUMSCORES;
        }

        public void setUSER_SUMSCORES(int USER_SUMSCORES) {
            this.USER_SUMSCORES = USER_SUMSCORES;
        }

        public int getUSER_EPVAL() {
            return USER_EPVAL;
        }

        public void setUSER_EPVAL(int USER_EPVAL) {
            this.USER_EPVAL = USER_EPVAL;
        }

        public int getUSER_ROWNUMBER() {
            return USER_ROWNUMBER;
        }

        public void setUSER_ROWNUMBER(int USER_ROWNUMBER) {
            this.USER_ROWNUMBER = USER_ROWNUMBER;
        }

        public String getUSER_JOBNAME() {
            return USER_JOBNAME;
        }

        public void setUSER_JOBNAME(String USER_JOBNAME) {
            this.USER_JOBNAME = USER_JOBNAME;
        }

        public int getUnFinishedCourseCount() {
            return unFinishedCourseCount;
        }

        public void setUnFinishedCourseCount(int unFinishedCourseCount) {
            this.unFinishedCourseCount = unFinishedCourseCount;
        }

        public int getUnFinishedExamCount() {
            return unFinishedExamCount;
        }

        public void setUnFinishedExamCount(int unFinishedExamCount) {
            this.unFinishedExamCount = unFinishedExamCount;
        }

        public String getUserProductNumber() {
            return userProductNumber;
        }

        public void setUserProductNumber(String userProductNumber) {
            this.userProductNumber = userProductNumber;
        }

        public String getUserProductName() {
            return userProductName;
        }

        public void setUserProductName(String userProductName) {
            this.userProductName = userProductName;
        }

        public int getUserProductStar() {
            return userProductStar;
        }

        public void setUserProductStar(int userProductStar) {
            this.userProductStar = userProductStar;
        }

        public String getUser_HireDate() {
            return User_HireDate;
        }

        public void setUser_HireDate(String User_HireDate) {
            this.User_HireDate = User_HireDate;
        }

        public String getUser_IDCard() {
            return User_IDCard;
        }

        public void setUser_IDCard(String User_IDCard) {
            this.User_IDCard = User_IDCard;
        }

        public Object getUser_Birthday() {
            return User_Birthday;
        }

        /**
         * Accepts any object or null with no type check, which is why readers of getUser_Birthday
         * must test the type.
         */
        public void setUser_Birthday(Object User_Birthday) {
            this.User_Birthday = User_Birthday;
        }

        public String getUser_EthnicGroup() {
            return User_EthnicGroup;
        }

        public void setUser_EthnicGroup(String User_EthnicGroup) {
            this.User_EthnicGroup = User_EthnicGroup;
        }

        public String getUser_Education() {
            return User_Education;
        }

        public void setUser_Education(String User_Education) {
            this.User_Education = User_Education;
        }

        public String getUser_Sex() {
            return User_Sex;
        }

        public void setUser_Sex(String User_Sex) {
            this.User_Sex = User_Sex;
        }

        public int getUser_LoginCount() {
            return User_LoginCount;
        }

        public void setUser_LoginCount(int User_LoginCount) {
            this.User_LoginCount = User_LoginCount;
        }

        public int getUser_DcsCategory() {
            return User_DcsCategory;
        }

        public void setUser_DcsCategory(int User_DcsCategory) {
            this.User_DcsCategory = User_DcsCategory;
        }

        public String getMobileCode() {
            return mobileCode;
        }

        /**
         * Stores the code as given, with no format or null check.
         */
        public void setMobileCode(String mobileCode) {
            this.mobileCode = mobileCode;
        }
    }
}
