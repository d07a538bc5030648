/*
 * Holds the CREATE TABLE statement for yql_config: an autoincrement id plus key, value, msg and
 * info text columns.
 */
package g.i.a.i.database.config;

public class ConfigTable {
    public static String createSql = "CREATE TABLE yql_config ( " +
            "id integer primary key autoincrement," +
            "key TEXT," +
            "value TEXT," +
            "msg TEXT," +
            "info TEXT)";

    public ConfigTable() {
    }
}
