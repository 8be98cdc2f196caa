package programs

/** A program's key as the player takes it: its first path segment, without slashes ("/harbour-lights/s1" gives "harbour-lights"). */
fun formatProgramKey(programKey: String): String = programKey.trim('/').substringBefore('/')
