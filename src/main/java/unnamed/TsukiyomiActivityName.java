/*
 * Supplies AppContext with a fully qualified activity class name joined from four parts with dots.
 */
package unnamed;

public class TsukiyomiActivityName extends AppContext{
    @Override
    protected String name() {
        String s1 = "jp";
        String s2 = "utsumi";
        String s3 = "samba";
        String s4 = "TsukiyomiActivity";
        return s1+"."+s2+"."+s3+"."+s4;
    }
}
