package com.oblabex.partner.db.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<Object, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of the entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index, so indexes must stay 0 to 3 in table
         * order. Only id is the primary key, stored in column _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property userName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property age = new Property(2, Integer.TYPE, "age", false, "AGE");
        public final static Property sex = new Property(3, String.class, "Sex", false, "SEX");

    }

}
