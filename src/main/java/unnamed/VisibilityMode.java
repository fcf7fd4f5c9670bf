/*
 * A three-valued setting, On, Off or Auto, with no behavior.
 */
package unnamed;

public enum VisibilityMode {
    On,

    Off,

    Auto
}
