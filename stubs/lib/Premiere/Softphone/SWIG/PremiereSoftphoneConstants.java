// Stand-in for the SWIG-generated constants interface of the native Premiere softphone library
// (not available); the app reads none of its constants.
package Premiere.Softphone.SWIG;

public interface PremiereSoftphoneConstants {
}
