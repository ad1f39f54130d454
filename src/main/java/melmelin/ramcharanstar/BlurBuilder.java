package melmelin.ramcharanstar;

/**
 * IntroducingTooffers keeps a field of this type and calls nothing on it.
 */
public class BlurBuilder {
}
