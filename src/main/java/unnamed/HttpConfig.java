/*
 * Immutable holder of five SettingValue settings and one boolean flag, all fixed by the
 * constructor in field order, first to fifth and then flag.
 */
package unnamed;

public final class HttpConfig {
    public final SettingValue first;
    public final SettingValue second;
    public final SettingValue third;
    public final SettingValue fourth;
    public final SettingValue fifth;
    public final boolean flag;

    public HttpConfig(SettingValue first, SettingValue second, SettingValue third, SettingValue fourth, SettingValue fifth, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
    }
}
