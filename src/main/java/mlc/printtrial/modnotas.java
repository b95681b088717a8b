package mlc.printtrial;

/** A module of the app whose code is not part of these sources; the other modules only declare fields of its type. */
public class modnotas {
}
