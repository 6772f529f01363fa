package synorel.taktak.tok.DetailCommonClass;

/**
 * The same settings as AppConfig, under the name some screens use.
 */
public class AppPreferences extends AppConfig {
}
