/*
 * Base for SDK models; each subclass reports a ClassType constant.
 */
package co.ralrenor.common.models;

public abstract class RalreNorModel {
    @ClassType
    public abstract int getClassId();
}
