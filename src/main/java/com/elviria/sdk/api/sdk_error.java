package com.elviria.sdk.api;

/**
 * 
 * 
 * Type of errors used by the SDK methods. Use sdk_error.fromInt(int e) static method to convert errors returned by native calls.
 */
public enum sdk_error
{
	/**
	 * No error occurred;
	 */
	OK,
	/**
	 * Invalid parameter
	 */
	InvalidParameter,
	/**
	 * Invalid pointer
	 */
	InvalidPointer,
	/**
	 * Invalid operation
	 */
	InvalidOperation,
	/**
	 * Method not implemented
	 */
	MethodNotImplemented,
	/**
	 * Device not found
	 */
	DeviceNotFound,
	/**
	 * Already in session
	 */
	AlreadyInSession,
	/**
	 * Duplicate participant Id
	 */
	DuplicateParticipantId,
	/**
	 * Conference Id is not valid
	 */
	ConferenceIdNotValid,
	/**
	 * Client Id is not valid
	 */
	ClientIdNotValid,
	/**
	 * Participant Id is not valid
	 */
	ParticipantIdNotValid,
	/**
	 * Camera Id is not valid
	 */
	CameraIdNotValid,
	/**
	 * Microphone Id is not valid
	 */
	MicrophoneIdNotValid,
	/**
	 * Speaker Id is not valid
	 */
	SpeakerIdNotValid,
	/**
	 * Volume is not valid.
	 */
	VolumeNotValid,
	/**
	 * Server Address is not valid.
	 */
	ServerAddressNotValid,  
	/**
	 * Group quota exceeded
	 */
	GroupQuotaExceeded,  
	/**
	 * Not initialized
	 */
	NotInitialized,  
	/**
	 * Error
	 */
	Error,     
	/**
	 * Not authorized
	 */
	NotAuthorized,     
	/**
	 * Connection timeout
	 */
	ConnectionTimeout,     
	/**
	 * Disconnected by peer
	 */
	DisconnectedByPeer,  
	/**
	 * Invalid token
	 */
	InvalidToken,  
	/**
	 * Expired token
	 */
	ExpiredToken,  
	/**
	 * Previous operation not completed
	 */
	PreviousOperationNotCompleted,  
	/**
	 * ApplicationId not valid
	 */
	AppIdNotValid,     
	/**
	 * No AVS provided
	 */
	NoAvs,     
	/**
	 * Action not permitted
	 */
	ActionNotPermitted,
	/**
	 * Device not initialized
	 */
	DeviceNotInitialized,
	/**
	 * Network is reconnecting
	 */
	Reconnecting,
	/**
	 * Application on hold 
	 */
	Held,
	/**
	 * SSL certificates verification failed
	 */
	SSLCertificateVerificationFailed,
	/**
	 * Parameter value is already set
	 */
	ParameterAlreadySet,
	/**
	 * Access denied
	 */
	AccessDenied,
	/**
	 * No Internet connection
	 */
	NoInternetConnection,
	/**
	 * Not enough memory
	 */
	NotEnoughMemory,
	/**
	 * Resolution not supported
	 */
	ResolutionNotSupported,
	/**
	 * Authentication failed
	 */
	AuthenticationFailed,
	/**
	 * API version not found
	 */
	ApiVersionNotFound,
	/**
	 * Create group failed
	 */
	CreateGroupFailed,
	/**
	 * Invalid content type
	 */
	InvalidContentType,
	/**
	 * Unsupported content type
	 */
	UnsupportedContentType,
	/**
	 * Http server error
	 */
	HttpServerError;
	
	/**
	 * @param e  error number
	 * @return sdk_error.
	 * @sa getErrorString()
	 */
    static public sdk_error fromInt(final int e) {
    	// Each code equals the ordinal of its constant: 0 is OK and 42 is HttpServerError, which
    	// matches the declaration order above. A constant added to the enum needs a matching case
    	// here and in getErrorString(), or its native code will come back as Error. Because of
    	// this, constants must not be reordered without updating these cases.
    	switch(e) {
    	case 0:
    		return OK;
    	case 1:
    		return InvalidParameter;
    	case 2:
    		return InvalidPointer;
    	case 3:
    		return InvalidOperation;
    	case 4:
    		return MethodNotImplemented;
    	case 5:
    		return DeviceNotFound;
    	case 6:
    		return AlreadyInSession;
    	case 7:
    		return DuplicateParticipantId;
    	case 8:
    		return ConferenceIdNotValid;
    	case 9:
    		return ClientIdNotValid;
    	case 10:
    		return ParticipantIdNotValid;
    	case 11:
    		return CameraIdNotValid;
    	case 12:
    		return MicrophoneIdNotValid;
    	case 13:
    		return SpeakerIdNotValid;
    	case 14:
    		return VolumeNotValid;
    	case 15:
    		return ServerAddressNotValid;
    	case 16:
    		return GroupQuotaExceeded;
    	case 17:
    		return NotInitialized;
    	case 18:
    		return Error;
    	case 19:
    		return NotAuthorized;
    	case 20:
    		return ConnectionTimeout;
    	case 21:
    		return DisconnectedByPeer;
    	case 22:
    		return InvalidToken;
    	case 23:
    		return ExpiredToken;
    	case 24:
    		return PreviousOperationNotCompleted;
    	case 25:
    		return AppIdNotValid;
    	case 26:
    		return NoAvs;
    	case 27:
    		return ActionNotPermitted;
    	case 28:
    		return DeviceNotInitialized;
    	case 29:
    		return Reconnecting;
    	case 30:
    		return Held;
    	case 31:
    		return SSLCertificateVerificationFailed;
    	case 32:
    		return ParameterAlreadySet;
    	case 33:
    		return AccessDenied;
    	case 34:
    		return NoInternetConnection;
    	case 35:
    		return NotEnoughMemory;
    	case 36:
    		return ResolutionNotSupported;
    	case 37:
    		return AuthenticationFailed;
    	case 38:
    		return ApiVersionNotFound;
    	case 39:
    		return CreateGroupFailed;
    	case 40:
    		return InvalidContentType;
    	case 41:
    		return UnsupportedContentType;
    	case 42:
    		return HttpServerError;
    	// Unknown codes, including negative ones and anything above 42, collapse to Error. A
    	// caller therefore cannot tell a native code of 18 apart from an unrecognised code.
    	default:
    		return Error;
    	}
    }
    
	 /**
	 * @param err error that you want to transform to String
	 * @return String 
	 * @sa fromInt() 
	 */
	static public String getErrorString(final sdk_error err)
	{
		// Switching on a null err throws NullPointerException before any case is tried. Callers
		// must pass a value, for example the result of fromInt(), which never returns null.
		switch( err )
		{
		// These texts are for display and do not always match the constant names. For example,
		// Reconnecting gives "Network Is Reconnecting" and Held gives "Application on hold". Code
		// that needs a stable key should use the enum name instead.
		case OK: return "OK";
		case InvalidParameter: return "Invalid Parameter";
		case InvalidPointer: return "Invalid Pointer";
		case InvalidOperation: return "Invalid Operation";
		case MethodNotImplemented: return "Method Not Implemented";
		case DeviceNotFound: return "Device Not Found";
		case AlreadyInSession: return "Already In Session";
		case DuplicateParticipantId: return "Duplicate Participant Id";
		case ConferenceIdNotValid: return "Conference ID Not Valid";
		case ClientIdNotValid: return "Client ID Not Valid";
		case ParticipantIdNotValid: return "ParticipantId Not Valid";
		case CameraIdNotValid: return "Camera ID Not Valid";
		case MicrophoneIdNotValid: return "Microphone ID Not Valid";
		case SpeakerIdNotValid: return "Speaker ID Not Valid";
		case VolumeNotValid: return "Volume Not Valid";
		case ServerAddressNotValid: return "Server Address Not Valid";
		case GroupQuotaExceeded: return "Group Quota Exceeded";
		case NotInitialized: return "Not Initialized";
		case Error: return "Error";
		case NotAuthorized: return "Not Authorized";
		case ConnectionTimeout: return "Connection Timeout";
		case DisconnectedByPeer: return "Disconnected By Peer";
		case InvalidToken: return "Invalid Token";
		case ExpiredToken: return "Expired Token";
		case PreviousOperationNotCompleted: return "Previous Operation Not Completed";
		case AppIdNotValid: return "AppId Not Valid";
		case NoAvs: return "No AVS";
		case ActionNotPermitted: return "Action Not Permitted";
		case DeviceNotInitialized: return "Device Not Initialized";
		case Reconnecting: return "Network Is Reconnecting";
		case Held: return "Application on hold";
		case SSLCertificateVerificationFailed: return "SSL Certificates Verification Failed";
		case ParameterAlreadySet: return "Parameter Already Set";
		case AccessDenied: return "Access Denied";
		case NoInternetConnection: return "No Internet Connection";
		case NotEnoughMemory: return "Not Enough Memory";
		case ResolutionNotSupported: return "Resolution not supported";
		case AuthenticationFailed: return "Authentication Failed";
		case ApiVersionNotFound: return "API Version Not Found";
		case CreateGroupFailed: return "Create Group Failed";
		case InvalidContentType: return "Invalid Content Type";
		case UnsupportedContentType: return "Unsupported Content Type";
		case HttpServerError: return "Http server error";		
		}

		// Every current constant has a case above, so this is reached only if a constant is added
		// without a matching case.
		return "Unknown error";
	}
}
