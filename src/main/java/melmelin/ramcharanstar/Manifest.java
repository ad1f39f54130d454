package melmelin.ramcharanstar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name derived from the application package; regenerate the file rather than editing
   * it.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="melmelin.ramcharanstar.permission.C2D_MESSAGE";
  }
}
