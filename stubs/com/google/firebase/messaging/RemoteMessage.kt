// Stand-in for Firebase Cloud Messaging's RemoteMessage, the message type of the FirebaseMessagingService stand-in.
package com.google.firebase.messaging

class RemoteMessage
