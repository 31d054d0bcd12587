package com.fenrenix.push.service;

// Runs the owner's deferred call with the stored argument.
class DelayedCallRunnable implements Runnable {
   /**
    * The owner and argument are fixed at construction; run() always passes this same argument.
    */
   final PushCore owner;
   final String argument;
 
   DelayedCallRunnable(PushCore owner, String argument) {
      this.owner = owner;
      this.argument = argument;
   }
 
   @Override
   public void run() {
      this.owner.startCommand(this.argument);
   }
}
