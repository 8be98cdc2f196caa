package settings.data

/**
 * The program's settings as SettingsFactory hands them out. No caller reads a member of it yet;
 * each setting itself is read and written through app.settings.AppSettings.
 */
interface Settings
