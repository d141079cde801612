package com.zalmevik.hitv.service.upgrade.dataBase;

/**
 * this class holds the database connection information, like DB and DB_VERSION
 */
public class UpgradeDbInfo {
        /**
         * File name of the database opened by UpgradeDatabaseHelper.
         */
        public static final String DB = "appstoreupgrade.db";
        /**
         * Raising this value makes onUpgrade drop and rebuild both tables.
         */
        public static final int DB_VERSION = 1;
}
